// Stand-in for the pjsua2 SIP stack (not served by any registry): the part of a SipEvent that
// matches its type; the other parts are null.
package org.pjsip.pjsua2;

public class SipEventBody {
  TsxStateEvent tsxState;
  RxMsgEvent rxMsg;
  TxMsgEvent txMsg;

  public TsxStateEvent getTsxState() {
    return tsxState;
  }

  public RxMsgEvent getRxMsg() {
    return rxMsg;
  }

  public TxMsgEvent getTxMsg() {
    return txMsg;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
