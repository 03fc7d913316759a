// Stand-in for the pjsua2 SIP stack (not served by any registry): list of the media lines of a
// call. It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CallMediaInfoVector extends ArrayList<CallMediaInfo> {
  public void delete() {
  }
}
