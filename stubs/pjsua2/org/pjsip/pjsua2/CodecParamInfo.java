// Stand-in for the pjsua2 SIP stack (not served by any registry): fixed properties of a codec.
// avgBps is the bit rate the stack counts stream bytes with.
package org.pjsip.pjsua2;

public class CodecParamInfo {
  long clockRate;
  long channelCnt;
  long pt;
  long frameLen;

  long avgBps;

  CodecParamInfo(long pt, long clockRate, long channelCnt, long avgBps, long frameLen) {
    this.pt = pt;
    this.clockRate = clockRate;
    this.channelCnt = channelCnt;
    this.avgBps = avgBps;
    this.frameLen = frameLen;
  }

  public long getClockRate() {
    return clockRate;
  }

  public long getChannelCnt() {
    return channelCnt;
  }

  public long getPt() {
    return pt;
  }

  public long getFrameLen() {
    return frameLen;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
