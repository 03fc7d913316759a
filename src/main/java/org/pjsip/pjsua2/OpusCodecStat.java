package org.pjsip.pjsua2;

/**
 * Wrapper over native Opus counters. Every getter reads the current native value, and every setter
 * writes it immediately.
 */
public class OpusCodecStat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public OpusCodecStat(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(OpusCodecStat obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public static long swigRelease(OpusCodecStat obj) {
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
        pjsua2JNI.delete_OpusCodecStat(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters do no range check in Java, so any long, including a negative one, is handed to native
   * code as given.
   */
  public void setAudioCount(long value) {
    pjsua2JNI.OpusCodecStat_audioCount_set(swigCPtr, this, value);
  }

  public long getAudioCount() {
    return pjsua2JNI.OpusCodecStat_audioCount_get(swigCPtr, this);
  }

  public void setPacketCount(long value) {
    pjsua2JNI.OpusCodecStat_packetCount_set(swigCPtr, this, value);
  }

  public long getPacketCount() {
    return pjsua2JNI.OpusCodecStat_packetCount_get(swigCPtr, this);
  }

  public void setPacketWithFecCount(long value) {
    pjsua2JNI.OpusCodecStat_packetWithFecCount_set(swigCPtr, this, value);
  }

  public long getPacketWithFecCount() {
    return pjsua2JNI.OpusCodecStat_packetWithFecCount_get(swigCPtr, this);
  }

  public void setRecoverWithCopyCount(long value) {
    pjsua2JNI.OpusCodecStat_recoverWithCopyCount_set(swigCPtr, this, value);
  }

  public long getRecoverWithCopyCount() {
    return pjsua2JNI.OpusCodecStat_recoverWithCopyCount_get(swigCPtr, this);
  }

  public void setRecoverWithFecCount(long value) {
    pjsua2JNI.OpusCodecStat_recoverWithFecCount_set(swigCPtr, this, value);
  }

  public long getRecoverWithFecCount() {
    return pjsua2JNI.OpusCodecStat_recoverWithFecCount_get(swigCPtr, this);
  }

  public void setRecoverWithPlcCount(long value) {
    pjsua2JNI.OpusCodecStat_recoverWithPlcCount_set(swigCPtr, this, value);
  }

  public long getRecoverWithPlcCount() {
    return pjsua2JNI.OpusCodecStat_recoverWithPlcCount_get(swigCPtr, this);
  }

  public void setFecCount(long value) {
    pjsua2JNI.OpusCodecStat_fecCount_set(swigCPtr, this, value);
  }

  public long getFecCount() {
    return pjsua2JNI.OpusCodecStat_fecCount_get(swigCPtr, this);
  }

  /**
   * Creates a fresh native record owned by this wrapper. It is freed by delete, or by finalize if
   * delete is never called.
   */
  public OpusCodecStat() {
    this(pjsua2JNI.new_OpusCodecStat(), true);
  }

}
