// Stand-in for the pjsua2 SIP stack (not served by any registry): list of tones to play one after
// another. It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class ToneDescVector extends ArrayList<ToneDesc> {
  public void delete() {
  }
}
