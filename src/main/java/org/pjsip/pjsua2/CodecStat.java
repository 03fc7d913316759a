package org.pjsip.pjsua2;

/**
 * Wrapper over a native statistics record. It follows the same ownership rules as the other
 * wrappers, with an Opus sub-record reachable through it.
 */
public class CodecStat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CodecStat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CodecStat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(CodecStat obj) {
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
        pjsua2JNI.delete_CodecStat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setOpus(OpusCodecStat value) {
    // A null value is passed as pointer 0 together with the null reference.
    pjsua2JNI.CodecStat_opus_set(swigCPtr, this, OpusCodecStat.getCPtr(value), value);
  }

  public OpusCodecStat getOpus() {
    long cPtr = pjsua2JNI.CodecStat_opus_get(swigCPtr, this);
    // The returned OpusCodecStat does not own its native object. It is null only when the native
    // side reports address 0.
    return (cPtr == 0) ? null : new OpusCodecStat(cPtr, false);
  }

  public CodecStat() {
    this(pjsua2JNI.new_CodecStat(), true);
  }

}
