// Stand-in for the pjsua2 SIP stack (not served by any registry): list of credentials of an
// account. It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class AuthCredInfoVector extends ArrayList<AuthCredInfo> {
  public void delete() {
  }
}
