// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onCallTransferStatus: a NOTIFY about a transfer this call asked for. Setting cont to false
// stops the reports.
package org.pjsip.pjsua2;

public class OnCallTransferStatusParam {
  int statusCode;
  String reason = "";
  boolean finalNotify;
  private boolean cont = true;

  public int getStatusCode() {
    return statusCode;
  }

  public String getReason() {
    return reason;
  }

  public boolean getFinalNotify() {
    return finalNotify;
  }

  public boolean getCont() {
    return cont;
  }

  public void setCont(boolean value) {
    cont = value;
  }
}
