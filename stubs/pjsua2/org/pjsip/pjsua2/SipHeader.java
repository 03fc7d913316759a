// Stand-in for the pjsua2 SIP stack (not served by any registry): one SIP header (name and value).
package org.pjsip.pjsua2;

public class SipHeader {
  private String hName = "";
  private String hValue = "";

  public String getHName() {
    return hName;
  }

  public void setHName(String value) {
    hName = value;
  }

  public String getHValue() {
    return hValue;
  }

  public void setHValue(String value) {
    hValue = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
