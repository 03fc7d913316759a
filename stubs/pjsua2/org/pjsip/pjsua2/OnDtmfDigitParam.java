// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of Call.onDtmfDigit (a
// digit from the remote party).
package org.pjsip.pjsua2;

public class OnDtmfDigitParam {
  int method;
  String digit = "";
  long duration;

  public int getMethod() {
    return method;
  }

  public String getDigit() {
    return digit;
  }

  public long getDuration() {
    return duration;
  }
}
