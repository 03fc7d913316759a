// Stand-in for the pjsua2 SIP stack (not served by any registry): list of ints (e.g. transport
// ids). It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class IntVector extends ArrayList<Integer> {
  public void delete() {
  }
}
