// Stand-in for the pjsua2 SIP stack (not served by any registry): parameters of
// Endpoint.handleIpChange.
package org.pjsip.pjsua2;

public class IpChangeParam {
  private boolean restartListener = true;
  private long restartLisDelay;

  public boolean getRestartListener() {
    return restartListener;
  }

  public void setRestartListener(boolean value) {
    restartListener = value;
  }

  public long getRestartLisDelay() {
    return restartLisDelay;
  }

  public void setRestartLisDelay(long value) {
    restartLisDelay = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
