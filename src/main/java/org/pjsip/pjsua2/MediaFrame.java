package org.pjsip.pjsua2;

/**
 * Wrapper over a native media frame. It holds a type, a byte buffer and a size, which are each
 * read and written straight in native memory.
 */
public class MediaFrame {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MediaFrame(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MediaFrame obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(MediaFrame obj) {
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
        pjsua2JNI.delete_MediaFrame(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setType(int value) {
    pjsua2JNI.MediaFrame_type_set(swigCPtr, this, value);
  }

  public int getType() {
    return pjsua2JNI.MediaFrame_type_get(swigCPtr, this);
  }

  public void setBuf(ByteVector value) {
    // A null buffer is passed as pointer 0 together with the null reference.
    pjsua2JNI.MediaFrame_buf_set(swigCPtr, this, ByteVector.getCPtr(value), value);
  }

  public ByteVector getBuf() {
    long cPtr = pjsua2JNI.MediaFrame_buf_get(swigCPtr, this);
    // The buffer wrapper is non-owning. Deleting it leaves the frame's native buffer in place.
    return (cPtr == 0) ? null : new ByteVector(cPtr, false);
  }

  /**
   * Size is a separate field, and nothing here keeps it in step with the buffer's length.
   */
  public void setSize(long value) {
    pjsua2JNI.MediaFrame_size_set(swigCPtr, this, value);
  }

  public long getSize() {
    return pjsua2JNI.MediaFrame_size_get(swigCPtr, this);
  }

  public MediaFrame() {
    this(pjsua2JNI.new_MediaFrame(), true);
  }

}
