// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onCallRxReinvite (a re-INVITE from the remote party).
package org.pjsip.pjsua2;

public class OnCallRxReinviteParam {
  SipRxData rdata;

  public SipRxData getRdata() {
    return rdata;
  }
}
