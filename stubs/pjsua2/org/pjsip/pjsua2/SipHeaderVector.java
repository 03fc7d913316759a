// Stand-in for the pjsua2 SIP stack (not served by any registry): list of SIP headers. It is an
// ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class SipHeaderVector extends ArrayList<SipHeader> {
  public void delete() {
  }
}
