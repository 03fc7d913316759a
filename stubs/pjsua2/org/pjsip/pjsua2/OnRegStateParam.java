// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of Account.onRegState:
// the registrar's answer.
package org.pjsip.pjsua2;

public class OnRegStateParam {
  int code;
  String reason = "";
  long expiration;
  SipRxData rdata;

  public int getCode() {
    return code;
  }

  public String getReason() {
    return reason;
  }

  public long getExpiration() {
    return expiration;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
