// Stand-in for the pjsua2 SIP stack (not served by any registry): jitter buffer state of a stream.
package org.pjsip.pjsua2;

public class JbufState {
  long avgBurst;
  long size;

  public long getAvgBurst() {
    return avgBurst;
  }

  public long getSize() {
    return size;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
