// Stand-in for the pjsua2 SIP stack (not served by any registry): media settings of an account.
package org.pjsip.pjsua2;

public class AccountMediaConfig {
  private int srtpUse;
  private int srtpSecureSignaling;
  private int ipv6Use;
  private final RtcpFbConfig rtcpFbConfig = new RtcpFbConfig();
  private final TransportConfig transportConfig = new TransportConfig();

  public int getSrtpUse() {
    return srtpUse;
  }

  public void setSrtpUse(int value) {
    srtpUse = value;
  }

  public int getSrtpSecureSignaling() {
    return srtpSecureSignaling;
  }

  public void setSrtpSecureSignaling(int value) {
    srtpSecureSignaling = value;
  }

  public int getIpv6Use() {
    return ipv6Use;
  }

  public void setIpv6Use(int value) {
    ipv6Use = value;
  }

  public RtcpFbConfig getRtcpFbConfig() {
    return rtcpFbConfig;
  }

  public TransportConfig getTransportConfig() {
    return transportConfig;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
