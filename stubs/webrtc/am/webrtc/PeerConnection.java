/*
 * Stand-in for WebRTC's PeerConnection (the am.webrtc build is not served by any registry). It
 * negotiates locally and carries no media:
 * - createOffer and createAnswer write SDP with an m-line for each transceiver and one for data
 *   channels (an answer follows the remote offer's m-lines), with the codecs of the factory.
 * - Setting descriptions moves the signaling state as in JSEP; a remote m-line that sends makes
 *   onAddTrack report its receiver. The first local description (and one after an ICE restart)
 *   gathers a single host candidate on the loopback address. Once both descriptions are applied
 *   and the state is stable, ICE reports CHECKING then CONNECTED and data channels open.
 * - When the remote description came from another PeerConnection in this process, data channels
 *   are paired with it (see DataChannel).
 * - getStats reports counters kept here: data channel messages and bytes, video frames each
 *   sender passed on while connected, and the remote candidates added.
 * The ICE transport policy is not applied: the loopback host candidate is the only one there is.
 * Callbacks run in order on one signaling thread.
 */
package am.webrtc;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceTransportsType { NONE, RELAY, NOHOST, ALL }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override
        public String toString() {
            return urls + " [" + username + ":" + password + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = new ArrayList<>(urls);
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    /**
     * This stub reads only cryptoOptions from the configuration. The ICE servers, gathering
     * policy, SDP semantics and DSCP flag are stored but never used. The library, in contrast,
     * gathers server-reflexive and relay candidates through the listed STUN and TURN servers and
     * applies the other settings.
     */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public IceTransportsType iceTransportsType = IceTransportsType.ALL;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public boolean enableDscp;
        public CryptoOptions cryptoOptions;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** Guards the state of every PeerConnection and DataChannel, so pairs can change together. */
    static final Object LOCK = new Object();
    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "am.webrtc signaling");
        thread.setDaemon(true);
        return thread;
    });
    /** Open connections by the ICE username fragment of their local description. */
    private static final Map<String, PeerConnection> BY_UFRAG = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /** RFC 8445 priority of a host candidate of component 1: type 126, local preference 65535. */
    private static final long HOST_PRIORITY = (126L << 24) + (65535L << 8) + 255;
    private static final int OPUS_PAYLOAD_TYPE = 111;
    private static final int FIRST_VIDEO_PAYLOAD_TYPE = 96;
    /** Stands for the data m-line in the list of sections. */
    private static final Object DATA_SECTION = new Object();

    private final PeerConnectionFactory factory;
    private final RTCConfiguration configuration;
    private final Observer observer;
    private final long sessionId = RANDOM.nextLong() & Long.MAX_VALUE;
    private final String fingerprint = newFingerprint();
    // Everything below is guarded by LOCK.
    private long sdpVersion;
    private String iceUfrag;
    private String icePwd;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    /** Transceivers and DATA_SECTION in m-line order, once they have a mid. */
    private final List<Object> sections = new ArrayList<>();
    private String dataMid;
    private final List<DataChannel> dataChannels = new ArrayList<>();
    private int nextDataChannelId;
    private Sdp localSdp;
    private Sdp remoteSdp;
    private Set<String> sendingMids = Collections.emptySet();
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private String gatheredUfrag;
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private PeerConnection peer;
    private Integer currentBitrateBps;
    private long dataChannelsOpened;
    private long dataChannelsClosed;
    private boolean closed;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
        newIceCredentials();
    }

    static void post(Runnable task) {
        SIGNALING.execute(task);
    }

    // ---- Offer and answer ----

    /** Reads OfferToReceiveAudio, OfferToReceiveVideo and IceRestart. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        synchronized (LOCK) {
            if (closed || (signalingState != SignalingState.STABLE && signalingState != SignalingState.HAVE_LOCAL_OFFER)) {
                String error = "createOffer called in state " + signalingState;
                post(() -> sdpObserver.onCreateFailure(error));
                return;
            }
            if ("true".equals(constraints.find("IceRestart"))) {
                newIceCredentials();
            }
            offerToReceive(MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO, constraints.find("OfferToReceiveAudio"));
            offerToReceive(MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO, constraints.find("OfferToReceiveVideo"));

            Sdp offer = newSdp("actpass");
            for (RtpTransceiver transceiver : transceivers) {
                if (transceiver.mid == null) {
                    transceiver.mid = freshMid();
                    sections.add(transceiver);
                }
            }
            if (!dataChannels.isEmpty() && dataMid == null) {
                dataMid = freshMid();
                sections.add(DATA_SECTION);
            }
            for (Object section : sections) {
                if (section == DATA_SECTION) {
                    offer.media.add(dataMedia(dataMid));
                } else {
                    RtpTransceiver transceiver = (RtpTransceiver) section;
                    offer.media.add(rtpMedia(transceiver, transceiver.direction, ownCodecs(transceiver.kind()), true));
                }
            }
            String text = offer.write(sessionId, ++sdpVersion);
            post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, text)));
        }
    }

    /** Answers the remote offer m-line by m-line; the constraints don't change an answer. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        synchronized (LOCK) {
            if (closed || signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                String error = "createAnswer called in state " + signalingState;
                post(() -> sdpObserver.onCreateFailure(error));
                return;
            }
            Sdp answer = newSdp("active");
            for (Sdp.Media offered : remoteSdp.media) {
                answer.media.add(answerMedia(offered));
            }
            String text = answer.write(sessionId, ++sdpVersion);
            post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, text)));
        }
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription description) {
        synchronized (LOCK) {
            String error = applyDescription(description, true);
            if (error != null) {
                post(() -> sdpObserver.onSetFailure(error));
                return;
            }
            post(sdpObserver::onSetSuccess);
            gatherIfNeeded();
            connectIfReady();
        }
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription description) {
        synchronized (LOCK) {
            String error = applyDescription(description, false);
            if (error != null) {
                post(() -> sdpObserver.onSetFailure(error));
                return;
            }
            post(sdpObserver::onSetSuccess);
            connectIfReady();
        }
    }

    /** False before a remote description is set or once closed. */
    public boolean addIceCandidate(IceCandidate candidate) {
        synchronized (LOCK) {
            if (closed || remoteSdp == null) {
                return false;
            }
            // Any candidate string is accepted here without parsing, and it is used only for the
            // remote-candidate entries in stats. The library parses the candidate, checks its mid
            // or m-line index against the remote description, and uses it for connectivity checks.
            remoteCandidates.add(candidate);
            return true;
        }
    }

    // ---- Tracks, transceivers and data channels ----

    public RtpSender addTrack(MediaStreamTrack track) {
        return addTrack(track, Collections.emptyList());
    }

    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        return addTransceiver(track, new RtpTransceiver.RtpTransceiverInit(
                RtpTransceiver.RtpTransceiverDirection.SEND_RECV, streamIds)).getSender();
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track) {
        return addTransceiver(track, new RtpTransceiver.RtpTransceiverInit());
    }

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) {
            throw new NullPointerException("No MediaStreamTrack specified for addTransceiver.");
        }
        synchronized (LOCK) {
            checkOpen();
            RtpTransceiver transceiver = newTransceiver(mediaType(track.kind()), track, init);
            // Here onRenegotiationNeeded is posted on every call, whatever the signaling state.
            // The library holds it back until the signaling state is stable.
            post(observer::onRenegotiationNeeded);
            return transceiver;
        }
    }

    public List<RtpSender> getSenders() {
        synchronized (LOCK) {
            List<RtpSender> senders = new ArrayList<>();
            for (RtpTransceiver transceiver : transceivers) {
                senders.add(transceiver.sender);
            }
            return senders;
        }
    }

    public List<RtpReceiver> getReceivers() {
        synchronized (LOCK) {
            List<RtpReceiver> receivers = new ArrayList<>();
            for (RtpTransceiver transceiver : transceivers) {
                receivers.add(transceiver.receiver);
            }
            return receivers;
        }
    }

    /** Null once closed. The Init options are not used: channels are ordered and reliable. */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        synchronized (LOCK) {
            if (closed) {
                return null;
            }
            // Ids count up from 0 for each connection, and channels accepted from the peer share
            // the same counter. The library instead picks SCTP stream ids by DTLS role, even for
            // one side and odd for the other.
            DataChannel channel = new DataChannel(this, label, nextDataChannelId++);
            dataChannels.add(channel);
            if (dataMid == null) {
                post(observer::onRenegotiationNeeded);
            }
            if (dataNegotiatedAndConnected()) {
                openAndPair(channel);
            }
            return channel;
        }
    }

    /** The current value is reported in stats as availableOutgoingBitrate. */
    public boolean setBitrate(Integer min, Integer current, Integer max) {
        synchronized (LOCK) {
            // Only a min above max is refused here, and only the current value is kept, for stats.
            // The library also refuses a negative min or a current value outside min to max, and
            // it uses the values for bandwidth allocation.
            if (min != null && max != null && min > max) {
                return false;
            }
            currentBitrateBps = current;
            return true;
        }
    }

    public void getStats(RTCStatsCollectorCallback callback) {
        RTCStatsReport report;
        synchronized (LOCK) {
            report = statsReport();
        }
        post(() -> callback.onStatsDelivered(report));
    }

    public void close() {
        synchronized (LOCK) {
            if (closed) {
                return;
            }
            closed = true;
            for (DataChannel channel : new ArrayList<>(dataChannels)) {
                channel.closeLocked();
            }
            for (RtpTransceiver transceiver : transceivers) {
                transceiver.sender.detach();
            }
            if (localSdp != null && BY_UFRAG.get(localSdp.ufrag()) == this) {
                BY_UFRAG.remove(localSdp.ufrag());
            }
            if (peer != null && peer.peer == this) {
                peer.peer = null;
            }
            peer = null;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
            post(() -> observer.onIceConnectionChange(IceConnectionState.CLOSED));
            post(() -> observer.onSignalingChange(SignalingState.CLOSED));
        }
    }

    /**
     * In this stub dispose only closes, so the object and its senders and receivers can still be
     * queried afterwards. The library's dispose also disposes the streams, senders, receivers and
     * transceivers and frees the native object.
     */
    public void dispose() {
        close();
    }

    // ---- Package-private hooks ----

    /** Whether the sender's frames would go out now. */
    boolean isSending(RtpSender sender) {
        synchronized (LOCK) {
            if (closed || iceConnectionState != IceConnectionState.CONNECTED) {
                return false;
            }
            CryptoOptions crypto = configuration.cryptoOptions;
            if (crypto != null && crypto.requireFrameEncryption() && !sender.hasFrameEncryptor()) {
                return false;
            }
            for (RtpTransceiver transceiver : transceivers) {
                if (transceiver.sender == sender) {
                    return sendingMids.contains(transceiver.mid);
                }
            }
            return false;
        }
    }

    void onDataChannelClosed(boolean wasOpen) {
        if (wasOpen) {
            dataChannelsClosed++;
        }
    }

    // ---- Negotiation ----

    private String applyDescription(SessionDescription description, boolean local) {
        if (closed) {
            return "PeerConnection is closed";
        }
        SignalingState next = nextState(description.type, local);
        if (next == null) {
            return "Failed to set " + (local ? "local " : "remote ") + description.type.canonicalForm()
                    + " sdp: Called in wrong state: " + signalingState;
        }
        Sdp sdp;
        try {
            sdp = Sdp.parse(description.description);
        } catch (IllegalArgumentException e) {
            return "Failed to parse SessionDescription. " + e.getMessage();
        }
        if (next != signalingState) {
            signalingState = next;
            post(() -> observer.onSignalingChange(next));
        }
        if (local) {
            if (localSdp != null && BY_UFRAG.get(localSdp.ufrag()) == this) {
                BY_UFRAG.remove(localSdp.ufrag());
            }
            localSdp = sdp;
            if (sdp.ufrag() != null) {
                BY_UFRAG.put(sdp.ufrag(), this);
            }
        } else {
            remoteSdp = sdp;
            applyRemoteMedia(sdp, description.type == SessionDescription.Type.OFFER);
        }
        if (next == SignalingState.STABLE) {
            sendingMids = sendingMids();
        }
        return null;
    }

    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        SignalingState state = signalingState;
        switch (type) {
            case OFFER:
                if (local && (state == SignalingState.STABLE || state == SignalingState.HAVE_LOCAL_OFFER)) {
                    return SignalingState.HAVE_LOCAL_OFFER;
                }
                if (!local && (state == SignalingState.STABLE || state == SignalingState.HAVE_REMOTE_OFFER)) {
                    return SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case PRANSWER:
            case ANSWER: {
                boolean provisional = type == SessionDescription.Type.PRANSWER;
                if (local && (state == SignalingState.HAVE_REMOTE_OFFER || state == SignalingState.HAVE_LOCAL_PRANSWER)) {
                    return provisional ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.STABLE;
                }
                if (!local && (state == SignalingState.HAVE_LOCAL_OFFER || state == SignalingState.HAVE_REMOTE_PRANSWER)) {
                    return provisional ? SignalingState.HAVE_REMOTE_PRANSWER : SignalingState.STABLE;
                }
                return null;
            }
            default:
                return null;
        }
    }

    /** Matches remote m-lines to transceivers (making them for new ones) and reports sending ones. */
    private void applyRemoteMedia(Sdp sdp, boolean offer) {
        for (Sdp.Media media : sdp.media) {
            if (media.isApplication()) {
                if (offer && dataMid == null && !media.rejected()) {
                    dataMid = media.mid;
                    sections.add(DATA_SECTION);
                }
                continue;
            }
            MediaStreamTrack.MediaType type = mediaType(media.kind);
            if (type == null || media.mid == null) {
                continue;
            }
            RtpTransceiver transceiver = transceiver(media.mid);
            if (transceiver == null && offer && !media.rejected()) {
                transceiver = unassociated(type);
                if (transceiver == null) {
                    transceiver = newTransceiver(type, null, new RtpTransceiver.RtpTransceiverInit(
                            RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
                }
                transceiver.mid = media.mid;
                sections.add(transceiver);
            }
            if (transceiver == null) {
                continue;
            }
            boolean remoteSends = !media.rejected() && media.direction.sends();
            if (remoteSends && !transceiver.remoteTrackReported) {
                transceiver.remoteTrackReported = true;
                RtpReceiver receiver = transceiver.receiver;
                MediaStream[] streams = streamsOf(media, receiver.track());
                post(() -> observer.onAddTrack(receiver, streams));
            } else if (!remoteSends) {
                transceiver.remoteTrackReported = false;
            }
        }
    }

    private Sdp.Media answerMedia(Sdp.Media offered) {
        if (offered.isApplication()) {
            Sdp.Media media = dataMedia(offered.mid);
            media.port = offered.rejected() ? 0 : Sdp.DISCARD_PORT;
            return media;
        }
        MediaStreamTrack.MediaType type = mediaType(offered.kind);
        RtpTransceiver transceiver = type == null ? null : transceiver(offered.mid);
        List<Sdp.Codec> common = new ArrayList<>();
        if (transceiver != null) {
            for (Sdp.Codec codec : offered.codecs) {
                for (Sdp.Codec own : ownCodecs(transceiver.kind())) {
                    if (own.name().equalsIgnoreCase(codec.name())) {
                        common.add(codec);
                        break;
                    }
                }
            }
        }
        if (transceiver == null || common.isEmpty() || offered.rejected()) {
            Sdp.Media rejected = new Sdp.Media();
            rejected.kind = offered.kind;
            rejected.port = 0;
            rejected.protocol = offered.protocol;
            rejected.formats = offered.formats;
            rejected.mid = offered.mid;
            rejected.direction = RtpTransceiver.RtpTransceiverDirection.INACTIVE;
            return rejected;
        }
        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.of(
                transceiver.direction.sends() && offered.direction.receives(),
                transceiver.direction.receives() && offered.direction.sends());
        return rtpMedia(transceiver, direction, common, false);
    }

    /** In OfferToReceive*, "true" adds receiving (or a receive-only transceiver), "false" drops it. */
    private void offerToReceive(MediaStreamTrack.MediaType type, String value) {
        if (value == null) {
            return;
        }
        boolean receive = "true".equals(value);
        boolean found = false;
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mediaType == type) {
                found = true;
                transceiver.direction = RtpTransceiver.RtpTransceiverDirection.of(transceiver.direction.sends(), receive);
            }
        }
        if (receive && !found) {
            newTransceiver(type, null, new RtpTransceiver.RtpTransceiverInit(RtpTransceiver.RtpTransceiverDirection.RECV_ONLY));
        }
    }

    private Sdp newSdp(String setup) {
        Sdp sdp = new Sdp();
        sdp.ufrag = iceUfrag;
        sdp.pwd = icePwd;
        sdp.fingerprint = "sha-256 " + fingerprint;
        sdp.setup = setup;
        return sdp;
    }

    private Sdp.Media rtpMedia(RtpTransceiver transceiver, RtpTransceiver.RtpTransceiverDirection direction,
            List<Sdp.Codec> codecs, boolean offer) {
        Sdp.Media media = new Sdp.Media();
        media.kind = transceiver.kind();
        media.protocol = "UDP/TLS/RTP/SAVPF";
        media.mid = transceiver.mid;
        media.direction = direction;
        media.codecs.addAll(codecs);
        MediaStreamTrack track = transceiver.sender.track();
        if (direction.sends() && track != null) {
            List<String> streamIds = transceiver.sender.streamIds();
            media.streamId = streamIds.isEmpty() ? "-" : streamIds.get(0);
            media.trackId = track.id();
            if (offer) {
                for (RtpParameters.Encoding encoding : transceiver.sender.getParameters().encodings) {
                    if (encoding.rid != null) {
                        media.rids.add(encoding.rid);
                    }
                }
                if (media.rids.size() < 2) {
                    media.rids.clear();
                }
            }
        }
        return media;
    }

    private static Sdp.Media dataMedia(String mid) {
        Sdp.Media media = new Sdp.Media();
        media.kind = "application";
        media.protocol = "UDP/DTLS/SCTP";
        media.formats = "webrtc-datachannel";
        media.mid = mid;
        return media;
    }

    /** Opus for audio; the factory's video codecs, numbered from 96, for video. */
    private List<Sdp.Codec> ownCodecs(String kind) {
        List<Sdp.Codec> codecs = new ArrayList<>();
        if (MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)) {
            // Audio offers only Opus here. The library lists every codec of its audio encoder and
            // decoder factories, and it also adds RTX payload types for video codecs.
            codecs.add(new Sdp.Codec(OPUS_PAYLOAD_TYPE, "opus/48000/2", "minptime=10;useinbandfec=1"));
            return codecs;
        }
        int payloadType = FIRST_VIDEO_PAYLOAD_TYPE;
        for (VideoCodecInfo info : factory.videoCodecs()) {
            StringBuilder fmtp = new StringBuilder();
            for (Map.Entry<String, String> param : new TreeMap<>(info.params).entrySet()) {
                fmtp.append(fmtp.length() == 0 ? "" : ";").append(param.getKey()).append('=').append(param.getValue());
            }
            codecs.add(new Sdp.Codec(payloadType++, info.name.toUpperCase(Locale.US) + "/90000",
                    fmtp.length() == 0 ? null : fmtp.toString()));
        }
        return codecs;
    }

    /** Mids of m-lines where both descriptions let this side send. */
    private Set<String> sendingMids() {
        Set<String> mids = new HashSet<>();
        if (localSdp == null || remoteSdp == null) {
            return mids;
        }
        for (Sdp.Media media : localSdp.media) {
            Sdp.Media remote = remoteSdp.media(media.mid);
            if (!media.rejected() && media.direction.sends() && remote != null && !remote.rejected()
                    && remote.direction.receives()) {
                mids.add(media.mid);
            }
        }
        return mids;
    }

    // ---- ICE and connection ----

    private void gatherIfNeeded() {
        String ufrag = localSdp.ufrag();
        if (ufrag == null || ufrag.equals(gatheredUfrag) || localSdp.media.isEmpty()) {
            return;
        }
        gatheredUfrag = ufrag;
        String mid = localSdp.media.get(0).mid;
        String candidate = "candidate:1 1 udp " + HOST_PRIORITY + " " + Sdp.LOOPBACK + " " + Sdp.DISCARD_PORT
                + " typ host generation 0 ufrag " + ufrag;
        post(() -> observer.onIceGatheringChange(IceGatheringState.GATHERING));
        post(() -> observer.onIceCandidate(new IceCandidate(mid, 0, candidate)));
        post(() -> observer.onIceGatheringChange(IceGatheringState.COMPLETE));
    }

    private void connectIfReady() {
        if (closed || localSdp == null || remoteSdp == null || signalingState != SignalingState.STABLE) {
            return;
        }
        if (peer == null) {
            PeerConnection other = BY_UFRAG.get(remoteSdp.ufrag());
            if (other != null && other != this) {
                peer = other;
                other.peer = this;
            }
        }
        // The only other ICE connection state this stub ever sets is CLOSED, from close. The
        // library runs connectivity checks and can also move to COMPLETED, DISCONNECTED or FAILED.
        if (iceConnectionState == IceConnectionState.NEW) {
            iceConnectionState = IceConnectionState.CONNECTED;
            post(() -> observer.onIceConnectionChange(IceConnectionState.CHECKING));
            post(() -> observer.onIceConnectionChange(IceConnectionState.CONNECTED));
            post(() -> observer.onIceConnectionReceivingChange(true));
        }
        if (dataNegotiatedAndConnected()) {
            for (DataChannel channel : new ArrayList<>(dataChannels)) {
                openAndPair(channel);
            }
        }
    }

    private boolean dataNegotiatedAndConnected() {
        return iceConnectionState == IceConnectionState.CONNECTED
                && localSdp.hasApplication() && remoteSdp.hasApplication();
    }

    private void openAndPair(DataChannel channel) {
        if (channel.openLocked()) {
            dataChannelsOpened++;
        }
        if (peer == null || channel.remoteLocked() != null || channel.stateLocked() != DataChannel.State.OPEN) {
            return;
        }
        DataChannel other = peer.unpairedChannel(channel.label());
        if (other == null) {
            other = peer.acceptChannel(channel.label());
        }
        channel.linkLocked(other);
    }

    private DataChannel unpairedChannel(String label) {
        for (DataChannel channel : dataChannels) {
            if (channel.label().equals(label) && channel.remoteLocked() == null
                    && channel.stateLocked() != DataChannel.State.CLOSED) {
                return channel;
            }
        }
        return null;
    }

    /** A channel the peer opened, announced through onDataChannel. */
    private DataChannel acceptChannel(String label) {
        DataChannel channel = new DataChannel(this, label, nextDataChannelId++);
        dataChannels.add(channel);
        if (iceConnectionState == IceConnectionState.CONNECTED && channel.openLocked()) {
            dataChannelsOpened++;
        }
        post(() -> observer.onDataChannel(channel));
        return channel;
    }

    // ---- Stats ----

    private RTCStatsReport statsReport() {
        long now = System.currentTimeMillis() * 1000;
        Map<String, RTCStats> stats = new LinkedHashMap<>();

        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("dataChannelsOpened", dataChannelsOpened);
        connection.put("dataChannelsClosed", dataChannelsClosed);
        stats.put("P", new RTCStats(now, "peer-connection", "P", connection));

        long bytesSent = 0;
        long bytesReceived = 0;
        for (DataChannel channel : dataChannels) {
            Map<String, Object> members = new LinkedHashMap<>();
            members.put("label", channel.label());
            members.put("protocol", "");
            members.put("dataChannelIdentifier", channel.id());
            members.put("state", channel.stateLocked().name().toLowerCase(Locale.US));
            members.put("messagesSent", channel.messagesSent);
            members.put("bytesSent", channel.bytesSent);
            members.put("messagesReceived", channel.messagesReceived);
            members.put("bytesReceived", channel.bytesReceived);
            stats.put("D" + channel.id(), new RTCStats(now, "data-channel", "D" + channel.id(), members));
            bytesSent += channel.bytesSent;
            bytesReceived += channel.bytesReceived;
        }

        for (RtpTransceiver transceiver : transceivers) {
            MediaStreamTrack track = transceiver.sender.track();
            if (track == null || transceiver.mid == null) {
                continue;
            }
            Map<String, Object> members = new LinkedHashMap<>();
            members.put("kind", track.kind());
            members.put("mid", transceiver.mid);
            members.put("trackIdentifier", track.id());
            members.put("active", sendingMids.contains(transceiver.mid) && track.enabled());
            if (track instanceof VideoTrack) {
                members.put("framesSent", transceiver.sender.framesSent());
            }
            String id = "OT" + transceiver.mid;
            stats.put(id, new RTCStats(now, "outbound-rtp", id, members));
        }

        for (int i = 0; i < remoteCandidates.size(); i++) {
            Map<String, Object> members = candidateMembers(remoteCandidates.get(i));
            stats.put("RC" + i, new RTCStats(now, "remote-candidate", "RC" + i, members));
        }

        Map<String, Object> transport = new LinkedHashMap<>();
        transport.put("bytesSent", bytesSent);
        transport.put("bytesReceived", bytesReceived);
        transport.put("iceState", iceConnectionState.name().toLowerCase(Locale.US));
        if (currentBitrateBps != null) {
            transport.put("availableOutgoingBitrate", currentBitrateBps);
        }
        stats.put("T", new RTCStats(now, "transport", "T", transport));
        return new RTCStatsReport(now, stats);
    }

    /** Fields of "candidate:foundation component protocol priority address port typ type ...". */
    private static Map<String, Object> candidateMembers(IceCandidate candidate) {
        Map<String, Object> members = new LinkedHashMap<>();
        members.put("sdpMid", candidate.sdpMid);
        String[] parts = candidate.sdp.split(" ");
        if (parts.length >= 8 && "typ".equals(parts[6])) {
            members.put("protocol", parts[2]);
            members.put("address", parts[4]);
            members.put("port", parts[5]);
            members.put("candidateType", parts[7]);
        }
        return members;
    }

    // ---- Helpers ----

    private RtpTransceiver newTransceiver(MediaStreamTrack.MediaType type, MediaStreamTrack track,
            RtpTransceiver.RtpTransceiverInit init) {
        RtpSender sender = new RtpSender(this, randomString(16), track, init.streamIds, init.sendEncodings);
        MediaStreamTrack remoteTrack = type == MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO
                ? new AudioTrack(randomString(16)) : new VideoTrack(randomString(16));
        RtpReceiver receiver = new RtpReceiver(randomString(16), remoteTrack);
        RtpTransceiver transceiver = new RtpTransceiver(type, sender, receiver, init.direction);
        transceivers.add(transceiver);
        return transceiver;
    }

    private RtpTransceiver transceiver(String mid) {
        for (RtpTransceiver transceiver : transceivers) {
            if (mid != null && mid.equals(transceiver.mid)) {
                return transceiver;
            }
        }
        return null;
    }

    /** A transceiver of the type that no description has mentioned yet. */
    private RtpTransceiver unassociated(MediaStreamTrack.MediaType type) {
        for (RtpTransceiver transceiver : transceivers) {
            if (transceiver.mediaType == type && transceiver.mid == null) {
                return transceiver;
            }
        }
        return null;
    }

    /** The smallest number not yet used as a mid. */
    private String freshMid() {
        Set<String> used = new HashSet<>();
        for (RtpTransceiver transceiver : transceivers) {
            used.add(transceiver.mid);
        }
        used.add(dataMid);
        int mid = 0;
        while (used.contains(String.valueOf(mid))) {
            mid++;
        }
        return String.valueOf(mid);
    }

    private static MediaStream[] streamsOf(Sdp.Media media, MediaStreamTrack track) {
        if (media.streamId == null || media.streamId.equals("-")) {
            return new MediaStream[0];
        }
        MediaStream stream = new MediaStream(media.streamId);
        if (track instanceof AudioTrack) {
            stream.audioTracks.add((AudioTrack) track);
        } else if (track instanceof VideoTrack) {
            stream.videoTracks.add((VideoTrack) track);
        }
        return new MediaStream[] {stream};
    }

    private static MediaStreamTrack.MediaType mediaType(String kind) {
        if (MediaStreamTrack.AUDIO_TRACK_KIND.equals(kind)) {
            return MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        }
        if (MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind)) {
            return MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
        }
        return null;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("PeerConnection is closed");
        }
    }

    private void newIceCredentials() {
        iceUfrag = randomString(8);
        icePwd = randomString(24);
    }

    private static String randomString(int length) {
        StringBuilder out = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            out.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return out.toString();
    }

    /** SHA-256 of random bytes standing in for a DTLS certificate, as colon-separated hex. */
    private static String newFingerprint() {
        byte[] certificate = new byte[64];
        RANDOM.nextBytes(certificate);
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256").digest(certificate);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder out = new StringBuilder();
        for (byte b : digest) {
            out.append(out.length() == 0 ? "" : ":").append(String.format(Locale.US, "%02X", b & 0xff));
        }
        return out.toString();
    }
}
