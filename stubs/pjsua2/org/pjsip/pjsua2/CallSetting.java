// Stand-in for the pjsua2 SIP stack (not served by any registry): media settings of a call: flag
// bits (1 = unhold) and the number of audio streams.
package org.pjsip.pjsua2;

public class CallSetting {
  private long flag;
  private long audioCount;

  /** With defaults the call has one audio stream; without, audioCount 0 lets the stack choose. */
  CallSetting(boolean useDefaultValues) {
    audioCount = useDefaultValues ? 1 : 0;
  }

  public long getFlag() {
    return flag;
  }

  public void setFlag(long value) {
    flag = value;
  }

  public long getAudioCount() {
    return audioCount;
  }

  public void setAudioCount(long value) {
    audioCount = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
