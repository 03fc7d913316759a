// Stand-in for the pjsua2 SIP stack (not served by any registry): one line the stack writes to the
// application's LogWriter.
package org.pjsip.pjsua2;

public class LogEntry {
  int level;
  String msg = "";

  LogEntry(int level, String msg) {
    this.level = level;
    this.msg = msg;
  }

  public int getLevel() {
    return level;
  }

  public String getMsg() {
    return msg;
  }
}
