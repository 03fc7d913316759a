/*
 * Stand-in for WebRTC's VideoEncoder (the am.webrtc build is not served by any registry). The
 * stand-in carries no media, so an encoder only has a name.
 */
package am.webrtc;

public interface VideoEncoder {
    String getImplementationName();
}
