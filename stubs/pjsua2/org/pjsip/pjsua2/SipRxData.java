// Stand-in for the pjsua2 SIP stack (not served by any registry): a received SIP message.
package org.pjsip.pjsua2;

public class SipRxData {
  String info = "";
  String srcAddress = "";
  String wholeMsg = "";

  SipRxData(String wholeMsg, String srcAddress) {
    this.wholeMsg = wholeMsg;
    this.srcAddress = srcAddress;
    int lineEnd = wholeMsg.indexOf('\r');
    // The start line names the message, e.g. "SIP/2.0 200 OK" or "INVITE sip:100@host SIP/2.0".
    this.info = lineEnd < 0 ? wholeMsg : wholeMsg.substring(0, lineEnd);
  }

  public String getInfo() {
    return info;
  }

  public String getSrcAddress() {
    return srcAddress;
  }

  public String getWholeMsg() {
    return wholeMsg;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
