// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Endpoint.onIpChangeProgress: the step reached and its status.
package org.pjsip.pjsua2;

public class OnIpChangeProgressParam {
  int op;
  int status;

  public int getOp() {
    return op;
  }

  public int getStatus() {
    return status;
  }
}
