/*
 * Stand-in for WebRTC's VideoDecoder (the am.webrtc build is not served by any registry). The
 * stand-in carries no media, so a decoder only has a name.
 */
package am.webrtc;

public interface VideoDecoder {
    String getImplementationName();
}
