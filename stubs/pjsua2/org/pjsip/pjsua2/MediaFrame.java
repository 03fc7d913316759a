// Stand-in for the pjsua2 SIP stack (not served by any registry): one media frame, held in plain
// Java fields.
package org.pjsip.pjsua2;

/**
 * Media frame. It holds a type, a byte buffer and a size, which are each read and written
 * straight in its fields.
 */
public class MediaFrame {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private int type;
  private ByteVector buf = new ByteVector();
  private long size;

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
      }
      swigCPtr = 0;
    }
  }

  public void setType(int value) {
    type = value;
  }

  public int getType() {
    return type;
  }

  public void setBuf(ByteVector value) {
    buf = value;
  }

  public ByteVector getBuf() {
    return buf;
  }

  /**
   * Size is a separate field, and nothing here keeps it in step with the buffer's length.
   */
  public void setSize(long value) {
    size = value;
  }

  public long getSize() {
    return size;
  }

  public MediaFrame() {
    this(Handles.next(), true);
  }

}
