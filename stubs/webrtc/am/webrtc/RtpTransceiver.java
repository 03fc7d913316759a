/*
 * Stand-in for WebRTC's RtpTransceiver (the am.webrtc build is not served by any registry): a
 * sender and receiver pair for one m-line, with the direction it wants and the mid it was given
 * in negotiation.
 */
package am.webrtc;

import java.util.Collections;
import java.util.List;

/**
 * Holds one sender and receiver pair with the direction it wants and its mid in package fields.
 * Unlike WebRTC's class, it has no setDirection, stop or current-direction calls.
 */
public class RtpTransceiver {

    /**
     * Each direction carries its SDP attribute text, where WebRTC's enum carries a native index.
     */
    public enum RtpTransceiverDirection {
        SEND_RECV("sendrecv"),
        SEND_ONLY("sendonly"),
        RECV_ONLY("recvonly"),
        INACTIVE("inactive");

        final String sdp;

        RtpTransceiverDirection(String sdp) {
            this.sdp = sdp;
        }

        boolean sends() {
            return this == SEND_RECV || this == SEND_ONLY;
        }

        boolean receives() {
            return this == SEND_RECV || this == RECV_ONLY;
        }

        static RtpTransceiverDirection of(boolean send, boolean receive) {
            return send ? (receive ? SEND_RECV : SEND_ONLY) : (receive ? RECV_ONLY : INACTIVE);
        }

        static RtpTransceiverDirection fromSdp(String attribute) {
            for (RtpTransceiverDirection direction : values()) {
                if (direction.sdp.equals(attribute)) {
                    return direction;
                }
            }
            return SEND_RECV;
        }
    }

    public static final class RtpTransceiverInit {
        final RtpTransceiverDirection direction;
        final List<String> streamIds;
        final List<RtpParameters.Encoding> sendEncodings;

        public RtpTransceiverInit() {
            this(RtpTransceiverDirection.SEND_RECV);
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction) {
            this(direction, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds) {
            this(direction, streamIds, Collections.emptyList());
        }

        public RtpTransceiverInit(RtpTransceiverDirection direction, List<String> streamIds,
                List<RtpParameters.Encoding> sendEncodings) {
            this.direction = direction;
            this.streamIds = streamIds;
            this.sendEncodings = sendEncodings;
        }
    }

    final MediaStreamTrack.MediaType mediaType;
    final RtpSender sender;
    final RtpReceiver receiver;
    RtpTransceiverDirection direction;
    /** Set when the transceiver first appears in a description. */
    String mid;
    /** Whether onAddTrack has been reported for the receiver. */
    boolean remoteTrackReported;

    RtpTransceiver(MediaStreamTrack.MediaType mediaType, RtpSender sender, RtpReceiver receiver,
            RtpTransceiverDirection direction) {
        this.mediaType = mediaType;
        this.sender = sender;
        this.receiver = receiver;
        this.direction = direction;
    }

    public RtpSender getSender() {
        return sender;
    }

    public RtpReceiver getReceiver() {
        return receiver;
    }

    public String getMid() {
        return mid;
    }

    public RtpTransceiverDirection getDirection() {
        return direction;
    }

    String kind() {
        return mediaType == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                ? MediaStreamTrack.AUDIO_TRACK_KIND : MediaStreamTrack.VIDEO_TRACK_KIND;
    }
}
