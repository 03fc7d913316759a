// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Account.onInstantMessage (a MESSAGE from a remote party).
package org.pjsip.pjsua2;

public class OnInstantMessageParam {
  String fromUri = "";
  String toUri = "";
  String contactUri = "";
  String contentType = "";
  String msgBody = "";
  SipRxData rdata;

  public String getFromUri() {
    return fromUri;
  }

  public String getToUri() {
    return toUri;
  }

  public String getContactUri() {
    return contactUri;
  }

  public String getContentType() {
    return contentType;
  }

  public String getMsgBody() {
    return msgBody;
  }

  public SipRxData getRdata() {
    return rdata;
  }
}
