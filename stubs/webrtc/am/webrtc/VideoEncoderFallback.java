/*
 * Stand-in for WebRTC's VideoEncoderFallback (the am.webrtc build is not served by any
 * registry): a primary encoder with a fallback for when the primary fails. Nothing is encoded
 * here, so the primary is the one in use.
 */
package am.webrtc;

public class VideoEncoderFallback implements VideoEncoder {
    private final VideoEncoder fallback;
    private final VideoEncoder primary;

    public VideoEncoderFallback(VideoEncoder fallback, VideoEncoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }

    @Override
    public String getImplementationName() {
        return primary.getImplementationName() + " (fallback " + fallback.getImplementationName() + ")";
    }
}
