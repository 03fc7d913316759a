// Stand-in for the pjsua2 SIP stack (not served by any registry): list of codecs. It is an
// ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class CodecInfoVector2 extends ArrayList<CodecInfo> {
  public void delete() {
  }
}
