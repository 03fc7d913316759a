// Stand-in for the pjsua2 SIP stack (not served by any registry): parameters of an out-of-dialog
// request, held in plain Java fields.
package org.pjsip.pjsua2;

/**
 * Parameter object of an out-of-dialog request. swigCPtr holds a handle number (no native memory
 * stands behind it), and swigCMemOwn says whether this wrapper owns it.
 */
public class AccountSendOutOfDialogRequestParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private String method = "";
  private String token = "";
  private SipTxOption txOption = new SipTxOption();

  public AccountSendOutOfDialogRequestParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AccountSendOutOfDialogRequestParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passes the handle to the caller and detaches this wrapper. It throws when the wrapper
   * does not own the memory, and it returns 0 for null.
   */
  public static long swigRelease(AccountSendOutOfDialogRequestParam obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Only an owning wrapper gives up ownership. A borrowed one just drops the handle, so a
      // second delete does nothing. The fields stay readable.
      if (swigCMemOwn) {
        swigCMemOwn = false;
      }
      swigCPtr = 0;
    }
  }

  public void setMethod(String value) {
    method = value;
  }

  public String getMethod() {
    return method;
  }

  public void setToken(String value) {
    token = value;
  }

  public String getToken() {
    return token;
  }

  public void setTxOption(SipTxOption value) {
    txOption = value;
  }

  public SipTxOption getTxOption() {
    // The option is handed out as held, so what the caller sets on it goes with this request.
    return txOption;
  }

  public AccountSendOutOfDialogRequestParam() {
    this(Handles.next(), true);
  }

}
