/*
 * Part of the WebRTC stand-in (the am.webrtc build is not served by any registry): the codec
 * lists behind the encoder and decoder factories. Software codecs are VP8 and VP9, as in a
 * libvpx build; platform codecs are those MediaCodecList reports.
 */
package am.webrtc;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Codecs {
    static final String VP8 = "VP8";
    static final String VP9 = "VP9";
    static final String H264 = "H264";

    private Codecs() {
    }

    /** A named encoder or decoder; the stand-in does no coding. */
    static final class Named implements VideoEncoder, VideoDecoder {
        private final String name;

        Named(String name) {
            this.name = name;
        }

        @Override
        public String getImplementationName() {
            return name;
        }
    }

    static VideoCodecInfo[] software() {
        return new VideoCodecInfo[] {info(VP8), info(VP9)};
    }

    /** The codecs of the platform's encoders or decoders that are, or are not, hardware. */
    static VideoCodecInfo[] platform(boolean encoders, boolean hardware) {
        List<VideoCodecInfo> found = new ArrayList<>();
        for (MediaCodecInfo codec : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
            if (codec.isEncoder() != encoders || codec.isHardwareAccelerated() != hardware) {
                continue;
            }
            for (String type : codec.getSupportedTypes()) {
                String name = nameOfMimeType(type);
                if (name != null && !found.contains(info(name))) {
                    found.add(info(name));
                }
            }
        }
        return found.toArray(new VideoCodecInfo[0]);
    }

    /** A coder named after its source when the codec is in the list, else null. */
    static Named create(String source, VideoCodecInfo wanted, VideoCodecInfo[] supported) {
        for (VideoCodecInfo codec : supported) {
            if (codec.name.equalsIgnoreCase(wanted.name)) {
                return new Named(source + " " + codec.name);
            }
        }
        return null;
    }

    static VideoCodecInfo info(String name) {
        Map<String, String> params = new HashMap<>();
        if (H264.equals(name)) {
            // Constrained baseline, level 3.1, non-interleaved packets.
            params.put("profile-level-id", "42e01f");
            params.put("level-asymmetry-allowed", "1");
            params.put("packetization-mode", "1");
        }
        return new VideoCodecInfo(name, params);
    }

    private static String nameOfMimeType(String type) {
        switch (type.toLowerCase(Locale.US)) {
            case "video/x-vnd.on2.vp8":
                return VP8;
            case "video/x-vnd.on2.vp9":
                return VP9;
            case "video/avc":
                return H264;
            default:
                return null;
        }
    }
}
