// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Endpoint.onTransportState.
package org.pjsip.pjsua2;

public class OnTransportStateParam {
  int state;
  String type = "";

  public int getState() {
    return state;
  }

  public String getType() {
    return type;
  }
}
