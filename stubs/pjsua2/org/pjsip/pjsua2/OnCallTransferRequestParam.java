// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onCallTransferRequest (a REFER from the remote party); the application answers through
// statusCode and may hand over the Call for the new leg.
package org.pjsip.pjsua2;

public class OnCallTransferRequestParam {
  String dstUri = "";
  private int statusCode = 202;

  private Call newCall;

  public void setNewCall(Call call) {
    newCall = call;
  }

  public String getDstUri() {
    return dstUri;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int value) {
    statusCode = value;
  }
}
