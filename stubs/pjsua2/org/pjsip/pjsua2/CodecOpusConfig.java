// Stand-in for the pjsua2 SIP stack (not served by any registry): Opus encoder settings.
package org.pjsip.pjsua2;

/**
 * Holds Opus encoder settings in plain Java fields; copy() duplicates every field, so Endpoint's
 * getCodecOpusConfig and setCodecOpusConfig exchange copies and never share one object.
 */
public class CodecOpusConfig {
  private long sample_rate = 48000;
  private long channel_cnt = 1;
  private long frm_ptime = 20;
  private long bit_rate;
  private long packet_loss;
  private long complexity = 5;
  private boolean cbr;

  CodecOpusConfig copy() {
    CodecOpusConfig c = new CodecOpusConfig();
    c.sample_rate = sample_rate;
    c.channel_cnt = channel_cnt;
    c.frm_ptime = frm_ptime;
    c.bit_rate = bit_rate;
    c.packet_loss = packet_loss;
    c.complexity = complexity;
    c.cbr = cbr;
    return c;
  }

  public long getSample_rate() {
    return sample_rate;
  }

  public void setSample_rate(long value) {
    sample_rate = value;
  }

  public long getChannel_cnt() {
    return channel_cnt;
  }

  public void setChannel_cnt(long value) {
    channel_cnt = value;
  }

  public long getFrm_ptime() {
    return frm_ptime;
  }

  public void setFrm_ptime(long value) {
    frm_ptime = value;
  }

  public long getBit_rate() {
    return bit_rate;
  }

  public void setBit_rate(long value) {
    bit_rate = value;
  }

  public long getPacket_loss() {
    return packet_loss;
  }

  public void setPacket_loss(long value) {
    packet_loss = value;
  }

  public long getComplexity() {
    return complexity;
  }

  public void setComplexity(long value) {
    complexity = value;
  }

  public boolean getCbr() {
    return cbr;
  }

  public void setCbr(boolean value) {
    cbr = value;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
