// Stand-in for the pjsua2 SIP stack (not served by any registry): parameter of
// Call.onStreamCreated: the media index of the new stream.
package org.pjsip.pjsua2;

public class OnStreamCreatedParam {
  long streamIdx;

  public long getStreamIdx() {
    return streamIdx;
  }
}
