// Stand-in for the pjsua2 SIP stack (not served by any registry): parameters of a call operation:
// status code, call setting and extra SIP headers.
package org.pjsip.pjsua2;

public class CallOpParam {
  private int statusCode;
  private final SipTxOption txOption = new SipTxOption();
  private final CallSetting opt;

  public CallOpParam() {
    this(false);
  }

  public CallOpParam(boolean useDefaultCallSetting) {
    opt = new CallSetting(useDefaultCallSetting);
  }

  public int getStatusCode() {
    return statusCode;
  }

  public void setStatusCode(int value) {
    statusCode = value;
  }

  public SipTxOption getTxOption() {
    return txOption;
  }

  public CallSetting getOpt() {
    return opt;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
