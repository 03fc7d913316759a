// Stand-in for the pjsua2 SIP stack (not served by any registry): body of a message-sent event.
package org.pjsip.pjsua2;

public class TxMsgEvent {
  SipTxData tdata;

  TxMsgEvent(SipTxData tdata) {
    this.tdata = tdata;
  }

  public SipTxData getTdata() {
    return tdata;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
