// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Account.onIncomingCall: the new call's id and the INVITE.
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
  int callId;
  SipRxData rdata;

  public int getCallId() {
    return callId;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
