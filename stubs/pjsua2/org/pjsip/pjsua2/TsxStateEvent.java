// Stand-in for the pjsua2 SIP stack (not served by any registry): body of a transaction-state
// event.
package org.pjsip.pjsua2;

public class TsxStateEvent {
  TsxStateEventSrc src;
  SipTransaction tsx;

  TsxStateEvent(TsxStateEventSrc src, SipTransaction tsx) {
    this.src = src;
    this.tsx = tsx;
  }

  public TsxStateEventSrc getSrc() {
    return src;
  }

  public SipTransaction getTsx() {
    return tsx;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
