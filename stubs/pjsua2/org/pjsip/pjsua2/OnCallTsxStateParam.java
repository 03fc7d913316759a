// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of Call.onCallTsxState:
// the transaction event.
package org.pjsip.pjsua2;

public class OnCallTsxStateParam {
  SipEvent e;

  public SipEvent getE() {
    return e;
  }
}
