// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Account.onRegStarted: true when registering, false when unregistering.
package org.pjsip.pjsua2;

public class OnRegStartedParam {
  boolean renew;

  public boolean getRenew() {
    return renew;
  }
}
