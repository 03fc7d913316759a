/*
 * Not part of WebRTC: the app's shrunk build kept this small helper in the am.webrtc package, so
 * it lives with the WebRTC stand-in (that build is not served by any registry).
 */
package am.webrtc;

public final class InterpolationUtils {

    private InterpolationUtils() {
    }

    /** (a - b) * fraction + offset: with offset b, the point that far from b towards a. */
    public static float interpolate(float a, float b, float fraction, float offset) {
        return (a - b) * fraction + offset;
    }
}
