// Stand-in for the pjsua2 SIP stack (not served by any registry): format of an audio media port.
// AudioMediaPort.createPort takes it; the stand-in carries no samples, so it holds nothing.
package org.pjsip.pjsua2;

public class MediaFormatAudio {
}
