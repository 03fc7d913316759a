// Stand-in for the pjsua2 SIP stack (not served by any registry): settings of the endpoint, read by
// Endpoint.libInit.
package org.pjsip.pjsua2;

public class EpConfig {
  private final LogConfig logConfig = new LogConfig();
  private final UaConfig uaConfig = new UaConfig();
  private final MediaConfig medConfig = new MediaConfig();

  public LogConfig getLogConfig() {
    return logConfig;
  }

  public UaConfig getUaConfig() {
    return uaConfig;
  }

  public MediaConfig getMedConfig() {
    return medConfig;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
