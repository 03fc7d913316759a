// Stand-in for the pjsua2 SIP stack (not served by any registry): registration settings of an
// account; timeoutSec is the expiry asked of the registrar.
package org.pjsip.pjsua2;

public class AccountRegConfig {
  private String registrarUri = "";
  private long retryIntervalSec = 300;
  private long timeoutSec = 300;
  private long unregWaitMsec = 4000;
  private boolean disableRegOnModify;

  public String getRegistrarUri() {
    return registrarUri;
  }

  public void setRegistrarUri(String value) {
    registrarUri = value;
  }

  public long getRetryIntervalSec() {
    return retryIntervalSec;
  }

  public void setRetryIntervalSec(long value) {
    retryIntervalSec = value;
  }

  public long getTimeoutSec() {
    return timeoutSec;
  }

  public void setTimeoutSec(long value) {
    timeoutSec = value;
  }

  public long getUnregWaitMsec() {
    return unregWaitMsec;
  }

  public void setUnregWaitMsec(long value) {
    unregWaitMsec = value;
  }

  public boolean getDisableRegOnModify() {
    return disableRegOnModify;
  }

  public void setDisableRegOnModify(boolean value) {
    disableRegOnModify = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
