// Stand-in for the pjsua2 SIP stack (not served by any registry): one tone: two frequencies, then
// on and off times in milliseconds.
package org.pjsip.pjsua2;

public class ToneDesc {
  private short freq1;
  private short freq2;
  private short on_msec;
  private short off_msec;

  public short getFreq1() {
    return freq1;
  }

  public void setFreq1(short value) {
    freq1 = value;
  }

  public short getFreq2() {
    return freq2;
  }

  public void setFreq2(short value) {
    freq2 = value;
  }

  public short getOn_msec() {
    return on_msec;
  }

  public void setOn_msec(short value) {
    on_msec = value;
  }

  public short getOff_msec() {
    return off_msec;
  }

  public void setOff_msec(short value) {
    off_msec = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
