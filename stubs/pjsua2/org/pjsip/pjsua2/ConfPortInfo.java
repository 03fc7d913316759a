// Stand-in for the pjsua2 SIP stack (not served by any registry): what the conference bridge knows
// of one port.
package org.pjsip.pjsua2;

public class ConfPortInfo {
  String name = "";
  IntVector listeners = new IntVector();

  public String getName() {
    return name;
  }

  /** The ports this port transmits to. */
  public IntVector getListeners() {
    return listeners;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
