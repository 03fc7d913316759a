// Stand-in for the pjsua2 SIP stack (not served by any registry): settings of a SIP transport:
// local port (0 = any), QoS type and TLS settings.
package org.pjsip.pjsua2;

public class TransportConfig {
  private int port;
  private int qosType;
  private final TlsConfig tlsConfig = new TlsConfig();

  public int getPort() {
    return port;
  }

  public void setPort(int value) {
    port = value;
  }

  public int getQosType() {
    return qosType;
  }

  public void setQosType(int value) {
    qosType = value;
  }

  public TlsConfig getTlsConfig() {
    return tlsConfig;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
