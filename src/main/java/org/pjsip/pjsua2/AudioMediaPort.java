package org.pjsip.pjsua2;

public class AudioMediaPort extends AudioMedia {
  /**
   * This class keeps its own pointer because the base class is given the upcast address from the
   * native side.
   */
  private transient long swigCPtr;

  public AudioMediaPort(long cPtr, boolean cMemoryOwn) {
    super(pjsua2JNI.AudioMediaPort_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(AudioMediaPort obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(AudioMediaPort obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsua2JNI.delete_AudioMediaPort(swigCPtr);
      }
      swigCPtr = 0;
    }
    // swigCMemOwn is shared with the base and is already false here, so the base call only clears
    // its own pointer and never frees twice.
    super.delete();
  }

  public void createPort(String name, MediaFormatAudio fmt) {
    pjsua2JNI.AudioMediaPort_createPort(swigCPtr, this, name, MediaFormatAudio.getCPtr(fmt), fmt);
  }

  public void onFrameReceived(MediaFrame frame) {
    // A subclass gets the explicit base implementation. Calling the plain entry from an override
    // would dispatch back into Java and recurse.
    if (getClass() == AudioMediaPort.class) pjsua2JNI.AudioMediaPort_onFrameReceived(swigCPtr, this, MediaFrame.getCPtr(frame), frame); else pjsua2JNI.AudioMediaPort_onFrameReceivedSwigExplicitAudioMediaPort(swigCPtr, this, MediaFrame.getCPtr(frame), frame);
  }

  public void onFrameRequested(MediaFrame frame) {
    if (getClass() == AudioMediaPort.class) pjsua2JNI.AudioMediaPort_onFrameRequested(swigCPtr, this, MediaFrame.getCPtr(frame), frame); else pjsua2JNI.AudioMediaPort_onFrameRequestedSwigExplicitAudioMediaPort(swigCPtr, this, MediaFrame.getCPtr(frame), frame);
  }

  public AudioMediaPort() {
    this(pjsua2JNI.new_AudioMediaPort(), true);
    // Links the native object to this Java instance so native callbacks reach the overridden frame
    // methods.
    pjsua2JNI.AudioMediaPort_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Ownership is dropped first, so delete clears the pointers without freeing native memory.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    pjsua2JNI.AudioMediaPort_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    pjsua2JNI.AudioMediaPort_change_ownership(this, swigCPtr, true);
  }

}
