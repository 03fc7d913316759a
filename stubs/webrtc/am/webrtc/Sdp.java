/*
 * Part of the WebRTC stand-in (the am.webrtc build is not served by any registry): the SDP that
 * PeerConnection writes and reads. It keeps what local negotiation needs: ICE credentials,
 * fingerprint, and for each m-line its kind, mid, direction, msid, codecs and simulcast rids.
 */
package am.webrtc;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * parse reads the text line by line and files each a= line under the latest m-line, or under the
 * session before the first m-line. write builds the text again from this model alone, so a parse
 * followed by a write drops every line the model does not hold.
 */
final class Sdp {
    /** The connection address of an m-line whose candidates are given separately (RFC 8839). */
    private static final String NO_ADDRESS = "0.0.0.0";
    /** The port of an m-line whose candidates are given separately (RFC 8839). */
    static final int DISCARD_PORT = 9;
    static final String LOOPBACK = InetAddress.getLoopbackAddress().getHostAddress();

    static final class Codec {
        final int payloadType;
        /** e.g. "opus/48000/2" */
        final String encoding;
        String fmtp;

        Codec(int payloadType, String encoding, String fmtp) {
            this.payloadType = payloadType;
            this.encoding = encoding;
            this.fmtp = fmtp;
        }

        String name() {
            int slash = encoding.indexOf('/');
            return slash < 0 ? encoding : encoding.substring(0, slash);
        }
    }

    static final class Media {
        String kind;
        int port = DISCARD_PORT;
        String protocol;
        /** The format list of the m= line, as written. */
        String formats = "";
        String mid;
        RtpTransceiver.RtpTransceiverDirection direction = RtpTransceiver.RtpTransceiverDirection.SEND_RECV;
        String streamId;
        String trackId;
        String ufrag;
        String pwd;
        final List<Codec> codecs = new ArrayList<>();
        final List<String> rids = new ArrayList<>();

        boolean rejected() {
            return port == 0;
        }

        boolean isApplication() {
            return "application".equals(kind);
        }

        Codec codec(int payloadType) {
            for (Codec codec : codecs) {
                if (codec.payloadType == payloadType) {
                    return codec;
                }
            }
            return null;
        }
    }

    String ufrag;
    String pwd;
    String fingerprint;
    /** actpass in offers, active in answers. */
    String setup;
    final List<Media> media = new ArrayList<>();

    /** The session's ICE username fragment; the first m-line's if the session has none. */
    String ufrag() {
        if (ufrag == null && !media.isEmpty()) {
            return media.get(0).ufrag;
        }
        return ufrag;
    }

    Media media(String mid) {
        for (Media m : media) {
            if (m.mid != null && m.mid.equals(mid)) {
                return m;
            }
        }
        return null;
    }

    boolean hasApplication() {
        for (Media m : media) {
            if (m.isApplication() && !m.rejected()) {
                return true;
            }
        }
        return false;
    }

    static Sdp parse(String text) {
        if (text == null || !text.startsWith("v=0")) {
            throw new IllegalArgumentException("SDP must start with v=0");
        }
        Sdp sdp = new Sdp();
        Media current = null;
        for (String line : text.split("\r?\n")) {
            if (line.startsWith("m=")) {
                String[] parts = line.substring(2).split(" ", 4);
                if (parts.length < 3) {
                    throw new IllegalArgumentException("Bad m-line: " + line);
                }
                current = new Media();
                current.kind = parts[0];
                current.port = Integer.parseInt(parts[1]);
                current.protocol = parts[2];
                current.formats = parts.length > 3 ? parts[3] : "";
                sdp.media.add(current);
            } else if (line.startsWith("a=")) {
                attribute(sdp, current, line.substring(2));
            }
        }
        return sdp;
    }

    private static void attribute(Sdp sdp, Media m, String attribute) {
        int colon = attribute.indexOf(':');
        String name = colon < 0 ? attribute : attribute.substring(0, colon);
        String value = colon < 0 ? "" : attribute.substring(colon + 1).trim();
        switch (name) {
            case "ice-ufrag":
                if (m == null) {
                    sdp.ufrag = value;
                } else {
                    m.ufrag = value;
                }
                return;
            case "ice-pwd":
                if (m == null) {
                    sdp.pwd = value;
                } else {
                    m.pwd = value;
                }
                return;
            case "fingerprint":
                sdp.fingerprint = value;
                return;
            case "setup":
                sdp.setup = value;
                return;
            default:
                break;
        }
        if (m == null) {
            return;
        }
        switch (name) {
            case "mid":
                m.mid = value;
                break;
            case "sendrecv":
            case "sendonly":
            case "recvonly":
            case "inactive":
                m.direction = RtpTransceiver.RtpTransceiverDirection.fromSdp(name);
                break;
            case "msid": {
                String[] ids = value.split(" ");
                m.streamId = ids[0];
                m.trackId = ids.length > 1 ? ids[1] : null;
                break;
            }
            case "rtpmap": {
                String[] parts = value.split(" ", 2);
                if (parts.length == 2) {
                    m.codecs.add(new Codec(Integer.parseInt(parts[0]), parts[1], null));
                }
                break;
            }
            case "fmtp": {
                String[] parts = value.split(" ", 2);
                Codec codec = parts.length == 2 ? m.codec(Integer.parseInt(parts[0])) : null;
                if (codec != null) {
                    codec.fmtp = parts[1];
                }
                break;
            }
            case "rid": {
                String[] parts = value.split(" ");
                if (parts.length > 1 && parts[1].equals("send")) {
                    m.rids.add(parts[0]);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike the SDP libwebrtc produces, this text has no a=ssrc, a=extmap or a=rtcp-fb lines.
     * Each m-line that is not rejected takes the session's ICE credentials, fingerprint and setup.
     */
    String write(long sessionId, long version) {
        StringBuilder out = new StringBuilder();
        line(out, "v=0");
        line(out, "o=- " + sessionId + " " + version + " IN IP4 " + LOOPBACK);
        line(out, "s=-");
        line(out, "t=0 0");
        StringBuilder bundle = new StringBuilder("a=group:BUNDLE");
        for (Media m : media) {
            if (!m.rejected()) {
                bundle.append(' ').append(m.mid);
            }
        }
        line(out, bundle.toString());
        line(out, "a=msid-semantic: WMS");
        for (Media m : media) {
            writeMedia(out, m);
        }
        return out.toString();
    }

    private void writeMedia(StringBuilder out, Media m) {
        String formats = m.formats;
        if (!m.codecs.isEmpty()) {
            StringBuilder types = new StringBuilder();
            for (Codec codec : m.codecs) {
                types.append(types.length() == 0 ? "" : " ").append(codec.payloadType);
            }
            formats = types.toString();
        }
        line(out, "m=" + m.kind + " " + m.port + " " + m.protocol + " " + formats);
        line(out, "c=IN IP4 " + NO_ADDRESS);
        if (m.rejected()) {
            line(out, "a=mid:" + m.mid);
            return;
        }
        line(out, "a=ice-ufrag:" + ufrag);
        line(out, "a=ice-pwd:" + pwd);
        line(out, "a=fingerprint:" + fingerprint);
        line(out, "a=setup:" + setup);
        line(out, "a=mid:" + m.mid);
        if (m.isApplication()) {
            line(out, "a=sctp-port:5000");
            line(out, "a=max-message-size:262144");
            return;
        }
        line(out, "a=" + m.direction.sdp);
        if (m.trackId != null) {
            line(out, "a=msid:" + m.streamId + " " + m.trackId);
        }
        line(out, "a=rtcp-mux");
        for (Codec codec : m.codecs) {
            line(out, "a=rtpmap:" + codec.payloadType + " " + codec.encoding);
            if (codec.fmtp != null) {
                line(out, "a=fmtp:" + codec.payloadType + " " + codec.fmtp);
            }
        }
        if (!m.rids.isEmpty()) {
            for (String rid : m.rids) {
                line(out, "a=rid:" + rid + " send");
            }
            line(out, "a=simulcast:send " + String.join(";", m.rids));
        }
    }

    private static void line(StringBuilder out, String line) {
        out.append(line).append("\r\n");
    }
}
