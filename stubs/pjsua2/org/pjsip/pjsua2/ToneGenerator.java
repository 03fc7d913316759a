// Stand-in for the pjsua2 SIP stack (not served by any registry): a tone generator port. play
// checks the tones and logs what it would sound; no samples are made, as none flow in the stand-in.
package org.pjsip.pjsua2;

public class ToneGenerator extends AudioMedia {
  /** Creates the generator with 16 kHz mono and puts it on the bridge. */
  public void createToneGenerator() {
    createToneGenerator(16000, 1);
  }

  /** Creates the generator and puts it on the bridge as an application port. */
  public void createToneGenerator(long clockRate, long channelCount) {
    if (clockRate <= 0 || channelCount <= 0) {
      throw new IllegalArgumentException("Invalid clock rate or channel count");
    }
    registerPort("tonegen");
  }

  /** Plays the tones one after another, each on for on_msec and then off for off_msec. */
  public void play(ToneDescVector tones) {
    if (tones.isEmpty()) throw new IllegalArgumentException("No tones to play");
    long totalMs = 0;
    for (ToneDesc tone : tones) {
      if (tone.getOn_msec() < 0 || tone.getOff_msec() < 0) {
        throw new IllegalArgumentException("Negative tone duration");
      }
      totalMs += tone.getOn_msec() + tone.getOff_msec();
    }
    Endpoint.current().log(5, "Tone generator: " + tones.size() + " tone(s), " + totalMs + " ms");
  }

  /** Takes the generator off the bridge. */
  @Override
  public void delete() {
    unregisterPort();
  }
}
