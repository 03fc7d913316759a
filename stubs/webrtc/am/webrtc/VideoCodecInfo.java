/*
 * Stand-in for WebRTC's VideoCodecInfo (the am.webrtc build is not served by any registry): a
 * codec name such as "VP8" and its SDP format parameters.
 */
package am.webrtc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class VideoCodecInfo {
    public final String name;
    public final Map<String, String> params;

    public VideoCodecInfo(String name, Map<String, String> params) {
        this.name = name;
        this.params = Collections.unmodifiableMap(new HashMap<>(params));
    }

    /** Names compare without case, parameters exactly. */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof VideoCodecInfo)) {
            return false;
        }
        VideoCodecInfo that = (VideoCodecInfo) other;
        return name.equalsIgnoreCase(that.name) && params.equals(that.params);
    }

    @Override
    public int hashCode() {
        return name.toUpperCase(Locale.US).hashCode() * 31 + params.hashCode();
    }

    @Override
    public String toString() {
        return "VideoCodec{" + name + " " + params + "}";
    }
}
