// Stand-in for the pjsua2 SIP stack (not served by any registry): a SIP message this stack sent.
package org.pjsip.pjsua2;

public class SipTxData {
  String wholeMsg = "";

  SipTxData(String wholeMsg) {
    this.wholeMsg = wholeMsg;
  }

  public String getWholeMsg() {
    return wholeMsg;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
