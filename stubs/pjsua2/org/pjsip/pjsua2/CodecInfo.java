// Stand-in for the pjsua2 SIP stack (not served by any registry): one entry of the codec list: its
// id and priority.
package org.pjsip.pjsua2;

public class CodecInfo {
  String codecId = "";
  short priority;

  public String getCodecId() {
    return codecId;
  }

  public short getPriority() {
    return priority;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
