// Stand-in for the pjsua2 SIP stack (not served by any registry): codec statistics of a stream,
// held in plain Java fields.
package org.pjsip.pjsua2;

/**
 * Statistics record. It follows the same ownership rules as the other wrappers, with an Opus
 * sub-record reachable through it.
 */
public class CodecStat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private OpusCodecStat opus = new OpusCodecStat();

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
      }
      swigCPtr = 0;
    }
  }

  public void setOpus(OpusCodecStat value) {
    opus = value;
  }

  public OpusCodecStat getOpus() {
    return opus;
  }

  public CodecStat() {
    this(Handles.next(), true);
  }

}
