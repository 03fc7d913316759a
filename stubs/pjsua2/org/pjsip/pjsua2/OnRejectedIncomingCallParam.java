// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Endpoint.onRejectedIncomingCall: the INVITE the stack turned down.
package org.pjsip.pjsua2;

public class OnRejectedIncomingCallParam {
  SipRxData rdata;

  public SipRxData getRdata() {
    return rdata;
  }
}
