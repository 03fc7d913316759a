package org.pjsip.pjsua2;

/**
 * Java handle for a native parameter object. swigCPtr holds the native address, and swigCMemOwn
 * says whether this wrapper must free it.
 */
public class AccountSendOutOfDialogRequestParam {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AccountSendOutOfDialogRequestParam(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AccountSendOutOfDialogRequestParam obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Passes the native pointer to the caller and detaches this wrapper. It throws when the wrapper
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
      // Only an owning wrapper frees native memory. A borrowed one just drops the address, so a
      // second delete does nothing.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        pjsua2JNI.delete_AccountSendOutOfDialogRequestParam(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setMethod(String value) {
    pjsua2JNI.AccountSendOutOfDialogRequestParam_method_set(swigCPtr, this, value);
  }

  public String getMethod() {
    return pjsua2JNI.AccountSendOutOfDialogRequestParam_method_get(swigCPtr, this);
  }

  public void setToken(String value) {
    pjsua2JNI.AccountSendOutOfDialogRequestParam_token_set(swigCPtr, this, value);
  }

  public String getToken() {
    return pjsua2JNI.AccountSendOutOfDialogRequestParam_token_get(swigCPtr, this);
  }

  public void setTxOption(SipTxOption value) {
    pjsua2JNI.AccountSendOutOfDialogRequestParam_txOption_set(swigCPtr, this, SipTxOption.getCPtr(value), value);
  }

  public SipTxOption getTxOption() {
    long cPtr = pjsua2JNI.AccountSendOutOfDialogRequestParam_txOption_get(swigCPtr, this);
    // The returned wrapper is built as non-owning, so deleting it never frees the native object.
    return (cPtr == 0) ? null : new SipTxOption(cPtr, false);
  }

  public AccountSendOutOfDialogRequestParam() {
    this(pjsua2JNI.new_AccountSendOutOfDialogRequestParam(), true);
  }

}
