// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of Call.onCallState:
// the event that changed the state.
package org.pjsip.pjsua2;

public class OnCallStateParam {
  SipEvent e;

  public SipEvent getE() {
    return e;
  }
}
