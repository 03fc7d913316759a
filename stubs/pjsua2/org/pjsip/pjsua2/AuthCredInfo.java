// Stand-in for the pjsua2 SIP stack (not served by any registry): one credential of an account. The
// stand-in's registrar challenges nobody, so it is only kept.
package org.pjsip.pjsua2;

public class AuthCredInfo {
  private final String scheme;
  private final String realm;
  private final String username;
  private final int dataType;
  private final String data;

  /** dataType 0 means data is the plain-text password. */
  public AuthCredInfo(String scheme, String realm, String username, int dataType, String data) {
    this.scheme = scheme;
    this.realm = realm;
    this.username = username;
    this.dataType = dataType;
    this.data = data;
  }

  /** Frees nothing. */
  public void delete() {
  }
}
