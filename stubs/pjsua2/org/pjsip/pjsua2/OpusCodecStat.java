// Stand-in for the pjsua2 SIP stack (not served by any registry): Opus decoder counters of a
// stream, held in plain Java fields.
package org.pjsip.pjsua2;

/**
 * Opus counters. Every getter reads the current value, and every setter writes it immediately.
 */
public class OpusCodecStat {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private long audioCount;
  private long packetCount;
  private long packetWithFecCount;
  private long recoverWithCopyCount;
  private long recoverWithFecCount;
  private long recoverWithPlcCount;
  private long fecCount;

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
      }
      swigCPtr = 0;
    }
  }

  /**
   * Setters do no range check, so any long, including a negative one, is kept as given.
   */
  public void setAudioCount(long value) {
    audioCount = value;
  }

  public long getAudioCount() {
    return audioCount;
  }

  public void setPacketCount(long value) {
    packetCount = value;
  }

  public long getPacketCount() {
    return packetCount;
  }

  public void setPacketWithFecCount(long value) {
    packetWithFecCount = value;
  }

  public long getPacketWithFecCount() {
    return packetWithFecCount;
  }

  public void setRecoverWithCopyCount(long value) {
    recoverWithCopyCount = value;
  }

  public long getRecoverWithCopyCount() {
    return recoverWithCopyCount;
  }

  public void setRecoverWithFecCount(long value) {
    recoverWithFecCount = value;
  }

  public long getRecoverWithFecCount() {
    return recoverWithFecCount;
  }

  public void setRecoverWithPlcCount(long value) {
    recoverWithPlcCount = value;
  }

  public long getRecoverWithPlcCount() {
    return recoverWithPlcCount;
  }

  public void setFecCount(long value) {
    fecCount = value;
  }

  public long getFecCount() {
    return fecCount;
  }

  /**
   * Creates a fresh record owned by this wrapper, with every counter at 0.
   */
  public OpusCodecStat() {
    this(Handles.next(), true);
  }

}
