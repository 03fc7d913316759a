// Stand-in for the pjsua2 SIP stack (not served by any registry): SIP status codes the application
// and the stack use.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
  public static final int PJSIP_SC_TRYING = 100;
  public static final int PJSIP_SC_RINGING = 180;
  public static final int PJSIP_SC_OK = 200;
  public static final int PJSIP_SC_ACCEPTED = 202;
  public static final int PJSIP_SC_NOT_FOUND = 404;
  public static final int PJSIP_SC_BUSY_HERE = 486;
  public static final int PJSIP_SC_REQUEST_TERMINATED = 487;
  public static final int PJSIP_SC_NOT_ACCEPTABLE_HERE = 488;
  public static final int PJSIP_SC_SERVICE_UNAVAILABLE = 503;
  public static final int PJSIP_SC_DECLINE = 603;
  public static final int PJSIP_SC_NOT_ACCEPTABLE_ANYWHERE = 606;

  private pjsip_status_code() {
  }
}
