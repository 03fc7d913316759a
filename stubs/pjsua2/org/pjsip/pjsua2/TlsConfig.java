// Stand-in for the pjsua2 SIP stack (not served by any registry): TLS settings of a transport.
package org.pjsip.pjsua2;

public class TlsConfig {
  private boolean verifyServer;
  private String caBuf = "";

  public boolean getVerifyServer() {
    return verifyServer;
  }

  public void setVerifyServer(boolean value) {
    verifyServer = value;
  }

  public String getCaBuf() {
    return caBuf;
  }

  public void setCaBuf(String value) {
    caBuf = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
