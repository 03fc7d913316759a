// Stand-in for the pjsua2 SIP stack (not served by any registry): NAT settings of an account.
package org.pjsip.pjsua2;

public class AccountNatConfig {
  private int contactRewriteUse = 1;

  public int getContactRewriteUse() {
    return contactRewriteUse;
  }

  public void setContactRewriteUse(int value) {
    contactRewriteUse = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
