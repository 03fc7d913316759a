// Stand-in for the pjsua2 SIP stack (not served by any registry): one RTCP feedback capability
// (type 1 = NACK) for a codec id or *.
package org.pjsip.pjsua2;

public class RtcpFbCap {
  private int type;
  private String codecId = "";

  public int getType() {
    return type;
  }

  public void setType(int value) {
    type = value;
  }

  public String getCodecId() {
    return codecId;
  }

  public void setCodecId(String value) {
    codecId = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
