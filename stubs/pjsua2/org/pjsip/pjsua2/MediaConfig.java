// Stand-in for the pjsua2 SIP stack (not served by any registry): media settings of the endpoint
// (echo canceller, quality, VAD); kept, not applied, as no audio flows.
package org.pjsip.pjsua2;

public class MediaConfig {
  private int ecOptions;
  private long ecTailLen = 200;
  private long quality = 8;
  private boolean noVad;

  public int getEcOptions() {
    return ecOptions;
  }

  public void setEcOptions(int value) {
    ecOptions = value;
  }

  public long getEcTailLen() {
    return ecTailLen;
  }

  public void setEcTailLen(long value) {
    ecTailLen = value;
  }

  public long getQuality() {
    return quality;
  }

  public void setQuality(long value) {
    quality = value;
  }

  public boolean getNoVad() {
    return noVad;
  }

  public void setNoVad(boolean value) {
    noVad = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
