// Stand-in for the pjsua2 SIP stack (not served by any registry): settings of a codec: frames per
// packet, VAD, comfort noise, PLC and perceptual enhancement.
package org.pjsip.pjsua2;

public class CodecParamSetting {
  long frmPerPkt = 1;
  private boolean vad;
  private boolean cng;
  private boolean plc = true;
  private boolean penh;

  CodecParamSetting copy() {
    CodecParamSetting c = new CodecParamSetting();
    c.frmPerPkt = frmPerPkt;
    c.vad = vad;
    c.cng = cng;
    c.plc = plc;
    c.penh = penh;
    return c;
  }

  public long getFrmPerPkt() {
    return frmPerPkt;
  }

  public boolean getVad() {
    return vad;
  }

  public void setVad(boolean value) {
    vad = value;
  }

  public boolean getCng() {
    return cng;
  }

  public void setCng(boolean value) {
    cng = value;
  }

  public boolean getPlc() {
    return plc;
  }

  public void setPlc(boolean value) {
    plc = value;
  }

  public boolean getPenh() {
    return penh;
  }

  public void setPenh(boolean value) {
    penh = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
