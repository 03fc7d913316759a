// Stand-in for the pjsua2 SIP stack (not served by any registry): a media port the application
// feeds itself. createPort puts it on the conference bridge; no frames flow in the stand-in, so the
// frame callbacks are never called by the stack.
package org.pjsip.pjsua2;

public class AudioMediaPort extends AudioMedia {
  /**
   * This class keeps its own handle and ownership flag; the base class is a plain bridge port.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AudioMediaPort(long cPtr, boolean cMemoryOwn) {
    super();
    swigCMemOwn = cMemoryOwn;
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
        unregisterPort();
      }
      swigCPtr = 0;
    }
    // The base delete frees nothing, so calling it after the port left the bridge is safe.
    super.delete();
  }

  public void createPort(String name, MediaFormatAudio fmt) {
    registerPort(name);
  }

  public void onFrameReceived(MediaFrame frame) {
    // The base port drops received frames; a subclass overrides this to consume them.
  }

  public void onFrameRequested(MediaFrame frame) {
    // The base port leaves the frame as given; a subclass overrides this to fill it.
  }

  public AudioMediaPort() {
    this(Handles.next(), true);
  }

  /**
   * Ownership is dropped first, so delete clears the handle and leaves the port on the bridge.
   */
  public void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
  }

}
