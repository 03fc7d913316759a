/*
 * Stand-in for WebRTC's SdpObserver (the am.webrtc build is not served by any registry): the
 * outcome of creating or setting a session description.
 */
package am.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
