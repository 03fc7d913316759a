// Stand-in for the pjsua2 SIP stack (not served by any registry): SIP settings of an account:
// outbound proxies, credentials and IPv6 use.
package org.pjsip.pjsua2;

public class AccountSipConfig {
  private final StringVector proxies = new StringVector();
  private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
  private int ipv6Use;

  public StringVector getProxies() {
    return proxies;
  }

  public AuthCredInfoVector getAuthCreds() {
    return authCreds;
  }

  public int getIpv6Use() {
    return ipv6Use;
  }

  public void setIpv6Use(int value) {
    ipv6Use = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
