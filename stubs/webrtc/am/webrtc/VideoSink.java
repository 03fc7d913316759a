/*
 * Stand-in for WebRTC's VideoSink (the am.webrtc build is not served by any registry): anything
 * that takes video frames.
 */
package am.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
