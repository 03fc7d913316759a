/*
 * Not part of WebRTC: the app's shrunk build kept these small helpers in the am.webrtc.audio
 * package, so they live with the WebRTC stand-in (that build is not served by any registry).
 */
package am.webrtc.audio;

import java.util.List;

public final class ChatLogBuilder {

    private ChatLogBuilder() {
    }

    /** (a - b) * fraction + offset: with offset b, the point that far from b towards a. */
    public static float interpolate(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }

    /** The two strings joined, first then second. */
    public static String merge(String first, String second) {
        return first + second;
    }

    /** The element fromEnd places from the end: 1 is the last one. */
    public static Object first(int fromEnd, List<?> list) {
        return list.get(list.size() - fromEnd);
    }
}
