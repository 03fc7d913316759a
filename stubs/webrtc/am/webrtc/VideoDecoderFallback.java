/*
 * Stand-in for WebRTC's VideoDecoderFallback (the am.webrtc build is not served by any
 * registry): a primary decoder with a fallback for when the primary fails. Nothing is decoded
 * here, so the primary is the one in use.
 */
package am.webrtc;

public class VideoDecoderFallback implements VideoDecoder {
    private final VideoDecoder fallback;
    private final VideoDecoder primary;

    public VideoDecoderFallback(VideoDecoder fallback, VideoDecoder primary) {
        this.fallback = fallback;
        this.primary = primary;
    }

    @Override
    public String getImplementationName() {
        return primary.getImplementationName() + " (fallback " + fallback.getImplementationName() + ")";
    }
}
