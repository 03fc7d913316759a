// Stand-in for the pjsua2 SIP stack (not served by any registry): what goes with an outgoing
// request: target URI, extra headers and a body.
package org.pjsip.pjsua2;

public class SipTxOption {
  private String targetUri = "";
  private SipHeaderVector headers = new SipHeaderVector();
  private String contentType = "";
  private String msgBody = "";

  public String getTargetUri() {
    return targetUri;
  }

  public void setTargetUri(String value) {
    targetUri = value;
  }

  public SipHeaderVector getHeaders() {
    return headers;
  }

  public void setHeaders(SipHeaderVector value) {
    headers = value;
  }

  public String getContentType() {
    return contentType;
  }

  public void setContentType(String value) {
    contentType = value;
  }

  public String getMsgBody() {
    return msgBody;
  }

  public void setMsgBody(String value) {
    msgBody = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
