/*
 * Stand-in for WebRTC's CapturerObserver (the am.webrtc build is not served by any registry):
 * what a capturer reports to its video source.
 */
package am.webrtc;

public interface CapturerObserver {
    void onCapturerStarted(boolean success);

    void onCapturerStopped();

    void onFrameCaptured(VideoFrame frame);
}
