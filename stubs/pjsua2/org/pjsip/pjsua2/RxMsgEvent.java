// Stand-in for the pjsua2 SIP stack (not served by any registry): body of a message-received event.
package org.pjsip.pjsua2;

public class RxMsgEvent {
  SipRxData rdata;

  RxMsgEvent(SipRxData rdata) {
    this.rdata = rdata;
  }

  public SipRxData getRdata() {
    return rdata;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
