// Stand-in for the pjsua2 SIP stack (not served by any registry): RTCP feedback settings of an
// account.
package org.pjsip.pjsua2;

public class RtcpFbConfig {
  private final RtcpFbCapVector caps = new RtcpFbCapVector();
  private boolean dontUseAvpf = true;

  public RtcpFbCapVector getCaps() {
    return caps;
  }

  public boolean getDontUseAvpf() {
    return dontUseAvpf;
  }

  public void setDontUseAvpf(boolean value) {
    dontUseAvpf = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
