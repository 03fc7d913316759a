/*
 * Stand-in for WebRTC's RtpParameters (the am.webrtc build is not served by any registry): a
 * sender's encodings (simulcast layers).
 */
package am.webrtc;

import java.util.ArrayList;
import java.util.List;

public class RtpParameters {

    public static class Encoding {
        /** The simulcast layer id, null for a single layer. */
        public String rid;
        public boolean active;
        public Double scaleResolutionDownBy;
        public Integer maxBitrateBps;
        /** 0 very low, 1 low (the default), 2 medium, 3 high. */
        public int networkPriority = 1;

        public Encoding(String rid, boolean active, Double scaleResolutionDownBy) {
            this.rid = rid;
            this.active = active;
            this.scaleResolutionDownBy = scaleResolutionDownBy;
        }

        Encoding copy() {
            Encoding copy = new Encoding(rid, active, scaleResolutionDownBy);
            copy.maxBitrateBps = maxBitrateBps;
            copy.networkPriority = networkPriority;
            return copy;
        }
    }

    public final List<Encoding> encodings;

    RtpParameters(List<Encoding> encodings) {
        this.encodings = encodings;
    }

    /** A copy whose encodings can be changed without touching this one. */
    RtpParameters copy() {
        List<Encoding> copies = new ArrayList<>();
        for (Encoding encoding : encodings) {
            copies.add(encoding.copy());
        }
        return new RtpParameters(copies);
    }
}
