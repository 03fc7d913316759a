// Stand-in for the pjsua2 SIP stack (not served by any registry): what the stack knows of an
// account.
package org.pjsip.pjsua2;

public class AccountInfo {
  int regStatus;

  public int getRegStatus() {
    return regStatus;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
