// Stand-in for the pjsua2 SIP stack (not served by any registry): what moved a transaction: the
// message received (rdata) or sent (tdata).
package org.pjsip.pjsua2;

public class TsxStateEventSrc {
  SipRxData rdata;
  SipTxData tdata;

  TsxStateEventSrc(SipRxData rdata) {
    this.rdata = rdata;
  }

  TsxStateEventSrc(SipTxData tdata) {
    this.tdata = tdata;
  }

  public SipRxData getRdata() {
    return rdata;
  }

  public SipTxData getTdata() {
    return tdata;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
