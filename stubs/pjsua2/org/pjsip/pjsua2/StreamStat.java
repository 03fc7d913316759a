// Stand-in for the pjsua2 SIP stack (not served by any registry): statistics of a media stream.
package org.pjsip.pjsua2;

public class StreamStat {
  RtcpStat rtcp;
  CodecStat codecStat;
  JbufState jbuf;

  public RtcpStat getRtcp() {
    return rtcp;
  }

  public CodecStat getCodecStat() {
    return codecStat;
  }

  public JbufState getJbuf() {
    return jbuf;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
