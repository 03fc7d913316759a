// Stand-in for the pjsua2 SIP stack (not served by any registry): list of RTCP feedback
// capabilities. It is an ArrayList; delete() frees nothing.
package org.pjsip.pjsua2;

import java.util.ArrayList;

public class RtcpFbCapVector extends ArrayList<RtcpFbCap> {
  public void delete() {
  }
}
