/*
 * Stand-in for WebRTC's RtpSender (the am.webrtc build is not served by any registry): the
 * track a transceiver sends, its encodings and frame encryptor, and the video frames it has sent
 * while its PeerConnection was connected.
 */
package am.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpSender {
    private final PeerConnection owner;
    private final String id;
    private final MediaStreamTrack track;
    private final List<String> streamIds;
    private RtpParameters parameters;
    private RTCFrameEncryptor frameEncryptor;
    private long framesSent;

    RtpSender(PeerConnection owner, String id, MediaStreamTrack track, List<String> streamIds,
            List<RtpParameters.Encoding> encodings) {
        this.owner = owner;
        this.id = id;
        this.track = track;
        this.streamIds = new ArrayList<>(streamIds);
        this.parameters = new RtpParameters(new ArrayList<>(encodings)).copy();
        if (track instanceof VideoTrack) {
            ((VideoTrack) track).senders.add(this);
        }
    }

    public String id() {
        return id;
    }

    public MediaStreamTrack track() {
        return track;
    }

    /** A copy; changes take effect through setParameters. */
    public synchronized RtpParameters getParameters() {
        return parameters.copy();
    }

    public synchronized boolean setParameters(RtpParameters parameters) {
        this.parameters = parameters.copy();
        return true;
    }

    public synchronized void setFrameEncryptor(RTCFrameEncryptor frameEncryptor) {
        this.frameEncryptor = frameEncryptor;
    }

    List<String> streamIds() {
        return streamIds;
    }

    synchronized boolean hasFrameEncryptor() {
        return frameEncryptor != null;
    }

    synchronized long framesSent() {
        return framesSent;
    }

    /** Counts a frame of the track when it would go out on the wire. */
    void onFrameSent() {
        if (owner.isSending(this)) {
            synchronized (this) {
                framesSent++;
            }
        }
    }

    /** Stops counting for this sender once its PeerConnection is gone. */
    void detach() {
        if (track instanceof VideoTrack) {
            ((VideoTrack) track).senders.remove(this);
        }
    }
}
