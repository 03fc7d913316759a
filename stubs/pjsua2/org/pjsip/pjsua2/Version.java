// Stand-in for the pjsua2 SIP stack (not served by any registry): the stack's version.
package org.pjsip.pjsua2;

public class Version {
  String full = "";
  long numeric;

  Version(String full, long numeric) {
    this.full = full;
    this.numeric = numeric;
  }

  public String getFull() {
    return full;
  }

  public long getNumeric() {
    return numeric;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
