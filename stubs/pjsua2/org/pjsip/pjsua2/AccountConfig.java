// Stand-in for the pjsua2 SIP stack (not served by any registry): settings of an account.
// Account.create and modify copy what they use, as the stack keeps its own copy.
package org.pjsip.pjsua2;

public class AccountConfig {
  private String idUri = "";
  private final AccountSipConfig sipConfig = new AccountSipConfig();
  private final AccountMediaConfig mediaConfig = new AccountMediaConfig();
  private final AccountNatConfig natConfig = new AccountNatConfig();
  private final AccountRegConfig regConfig = new AccountRegConfig();

  public String getIdUri() {
    return idUri;
  }

  public void setIdUri(String value) {
    idUri = value;
  }

  public AccountSipConfig getSipConfig() {
    return sipConfig;
  }

  public AccountMediaConfig getMediaConfig() {
    return mediaConfig;
  }

  public AccountNatConfig getNatConfig() {
    return natConfig;
  }

  public AccountRegConfig getRegConfig() {
    return regConfig;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
