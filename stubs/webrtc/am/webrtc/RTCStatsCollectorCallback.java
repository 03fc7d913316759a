/*
 * Stand-in for WebRTC's RTCStatsCollectorCallback (the am.webrtc build is not served by any
 * registry): receives the report from PeerConnection.getStats.
 */
package am.webrtc;

public interface RTCStatsCollectorCallback {
    void onStatsDelivered(RTCStatsReport report);
}
