/*
 * Stand-in for WebRTC's VideoDecoderFactory (the am.webrtc build is not served by any registry):
 * the codecs a peer connection can receive, and a decoder for each.
 */
package am.webrtc;

public interface VideoDecoderFactory {
    /** Null when the codec is not supported. */
    VideoDecoder createDecoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
