/*
 * Stand-in for WebRTC's RtpReceiver (the am.webrtc build is not served by any registry): the
 * remote track of a transceiver. No media arrives, so the first-packet observer is kept but
 * never called.
 */
package am.webrtc;

public class RtpReceiver {

    public interface Observer {
        void onFirstPacketReceived(MediaStreamTrack.MediaType mediaType);
    }

    private final String id;
    private final MediaStreamTrack track;
    private RTCFrameDecryptor frameDecryptor;
    private Observer observer;

    RtpReceiver(String id, MediaStreamTrack track) {
        this.id = id;
        this.track = track;
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    public synchronized void setFrameDecryptor(RTCFrameDecryptor frameDecryptor) {
        this.frameDecryptor = frameDecryptor;
    }

    public synchronized void SetObserver(Observer observer) {
        this.observer = observer;
    }
}
