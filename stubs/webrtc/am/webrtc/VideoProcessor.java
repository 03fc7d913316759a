/*
 * Stand-in for WebRTC's VideoProcessor (the am.webrtc build is not served by any registry): sits
 * between a capturer and its video source; processed frames go to the sink the source sets.
 */
package am.webrtc;

public interface VideoProcessor extends CapturerObserver {
    void setSink(VideoSink sink);
}
