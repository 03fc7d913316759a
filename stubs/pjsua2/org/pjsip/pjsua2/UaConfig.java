// Stand-in for the pjsua2 SIP stack (not served by any registry): user agent settings; userAgent
// goes into the User-Agent header of what the stack sends.
package org.pjsip.pjsua2;

public class UaConfig {
  private String userAgent = "";
  private boolean ignoreUnexpectedInvites;

  public String getUserAgent() {
    return userAgent;
  }

  public void setUserAgent(String value) {
    userAgent = value;
  }

  public boolean getIgnoreUnexpectedInvites() {
    return ignoreUnexpectedInvites;
  }

  public void setIgnoreUnexpectedInvites(boolean value) {
    ignoreUnexpectedInvites = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
