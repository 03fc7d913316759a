// Stand-in for the pjsua2 SIP stack (not served by any registry): logging settings: entries up to
// level go to writer (1 error ... 5 trace).
package org.pjsip.pjsua2;

public class LogConfig {
  private int level = 5;
  private int consoleLevel = 4;
  private LogWriter writer;
  private long decor;

  public int getLevel() {
    return level;
  }

  public void setLevel(int value) {
    level = value;
  }

  public int getConsoleLevel() {
    return consoleLevel;
  }

  public void setConsoleLevel(int value) {
    consoleLevel = value;
  }

  public LogWriter getWriter() {
    return writer;
  }

  public void setWriter(LogWriter value) {
    writer = value;
  }

  public long getDecor() {
    return decor;
  }

  public void setDecor(long value) {
    decor = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
