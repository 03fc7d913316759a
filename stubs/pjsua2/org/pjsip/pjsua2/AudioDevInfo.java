// Stand-in for the pjsua2 SIP stack (not served by any registry): one audio device of the device
// list.
package org.pjsip.pjsua2;

public class AudioDevInfo {
  String name = "";
  long caps;

  public String getName() {
    return name;
  }

  public long getCaps() {
    return caps;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
