// Stand-in for the pjsua2 SIP stack (not served by any registry): list of audio devices. It is an
// ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class AudioDevInfoVector2 extends ArrayList<AudioDevInfo> {
  public void delete() {
  }
}
