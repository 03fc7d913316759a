// Stand-in for the pjsua2 SIP stack (not served by any registry): what a media stream carries:
// codec and payload types.
package org.pjsip.pjsua2;

public class StreamInfo {
  String codecName = "";
  long rxPt;
  long txPt;
  CodecParam audCodecParam;

  public String getCodecName() {
    return codecName;
  }

  public long getRxPt() {
    return rxPt;
  }

  public long getTxPt() {
    return txPt;
  }

  public CodecParam getAudCodecParam() {
    return audCodecParam;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
