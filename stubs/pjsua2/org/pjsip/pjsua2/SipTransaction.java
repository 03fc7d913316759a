// Stand-in for the pjsua2 SIP stack (not served by any registry): a SIP transaction and the status
// of its last response.
package org.pjsip.pjsua2;

public class SipTransaction {
  int statusCode;
  String statusText = "";

  SipTransaction(int statusCode, String statusText) {
    this.statusCode = statusCode;
    this.statusText = statusText;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getStatusText() {
    return statusText;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
