// Stand-in for the pjsua2 SIP stack (not served by any registry): receiver of the stack's log
// entries; the application subclasses it and sets it in LogConfig.
package org.pjsip.pjsua2;

public abstract class LogWriter {
  /** Called on the thread that logs, for each entry at or below the configured level. */
  public abstract void write(LogEntry entry);

  /** Frees nothing. */
  public void delete() {
  }
}
