// Stand-in for the pjsua2 SIP stack (not served by any registry): state of one media line of a call
// (0 none, 1 active, 2 local hold, 3 remote hold, 4 error).
package org.pjsip.pjsua2;

public class CallMediaInfo {
  int status;

  public int getStatus() {
    return status;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
