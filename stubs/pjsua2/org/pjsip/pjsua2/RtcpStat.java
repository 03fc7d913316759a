// Stand-in for the pjsua2 SIP stack (not served by any registry): RTCP statistics of a stream: each
// direction and the round-trip time.
package org.pjsip.pjsua2;

public class RtcpStat {
  RtcpStreamStat rxStat;
  RtcpStreamStat txStat;
  MathStat rttUsec;

  public RtcpStreamStat getRxStat() {
    return rxStat;
  }

  public RtcpStreamStat getTxStat() {
    return txStat;
  }

  public MathStat getRttUsec() {
    return rttUsec;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
