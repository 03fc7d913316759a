// Stand-in for the pjsua2 SIP stack (not served by any registry): RTP counters of one direction of
// a stream.
package org.pjsip.pjsua2;

public class RtcpStreamStat {
  long pkt;
  long bytes;
  long discard;
  long loss;
  long reorder;
  long dup;
  MathStat jitterUsec;
  long nackCount;
  long usefulNackCount;

  public long getPkt() {
    return pkt;
  }

  public long getBytes() {
    return bytes;
  }

  public long getDiscard() {
    return discard;
  }

  public long getLoss() {
    return loss;
  }

  public long getReorder() {
    return reorder;
  }

  public long getDup() {
    return dup;
  }

  public MathStat getJitterUsec() {
    return jitterUsec;
  }

  public long getNackCount() {
    return nackCount;
  }

  public long getUsefulNackCount() {
    return usefulNackCount;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
