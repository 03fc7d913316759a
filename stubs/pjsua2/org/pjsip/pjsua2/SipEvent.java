// Stand-in for the pjsua2 SIP stack (not served by any registry): an event of the SIP stack (type 2
// message sent, 3 message received, 5 transaction state, 6 user action).
package org.pjsip.pjsua2;

public class SipEvent {
  int type;
  SipEventBody body;

  static final int TX_MSG = 2;
  static final int RX_MSG = 3;
  static final int TSX_STATE = 5;
  static final int USER = 6;

  private SipEvent(int type, SipEventBody body) {
    this.type = type;
    this.body = body;
  }

  /** A message this stack sent, e.g. an INVITE or a final response. */
  static SipEvent sent(String wholeMsg) {
    SipEventBody body = new SipEventBody();
    body.txMsg = new TxMsgEvent(new SipTxData(wholeMsg));
    return new SipEvent(TX_MSG, body);
  }

  /** A message the remote party sent, with the address it came from. */
  static SipEvent received(String wholeMsg, String srcAddress) {
    SipEventBody body = new SipEventBody();
    body.rxMsg = new RxMsgEvent(new SipRxData(wholeMsg, srcAddress));
    return new SipEvent(RX_MSG, body);
  }

  /** A transaction that ended with the given final response. */
  static SipEvent transaction(
      int statusCode, String statusText, String wholeMsg, String srcAddress) {
    SipEventBody body = new SipEventBody();
    body.tsxState = new TsxStateEvent(
        new TsxStateEventSrc(new SipRxData(wholeMsg, srcAddress)),
        new SipTransaction(statusCode, statusText));
    return new SipEvent(TSX_STATE, body);
  }

  /** A transaction that ended with the given final response, sent by this stack. */
  static SipEvent transactionSent(int statusCode, String statusText, String wholeMsg) {
    SipEventBody body = new SipEventBody();
    body.tsxState = new TsxStateEvent(
        new TsxStateEventSrc(new SipTxData(wholeMsg)), new SipTransaction(statusCode, statusText));
    return new SipEvent(TSX_STATE, body);
  }

  public int getType() {
    return type;
  }

  public SipEventBody getBody() {
    return body;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
