// Stand-in for the pjsua2 SIP stack (not served by any registry): TLS settings of a transport.
package org.pjsip.pjsua2;

public class TlsConfig {
  private boolean verifyServer;
  private String caBuf = "";
  private int qosType;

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

  public int getQosType() {
    return qosType;
  }

  public void setQosType(int value) {
    qosType = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
