/*
 * Not part of WebRTC: the app's shrunk build kept this small helper in the am.webrtc package, so
 * it lives with the WebRTC stand-in (that build is not served by any registry).
 */
package am.webrtc;

public final class StringBuilderUtil {

    private StringBuilderUtil() {
    }

    /** A builder that starts with text. */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
