// Stand-in for the pjsua2 SIP stack (not served by any registry): list of strings (e.g. proxy
// URIs). It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class StringVector extends ArrayList<String> {
  public void delete() {
  }
}
