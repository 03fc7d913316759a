/*
 * Stand-in for WebRTC's VideoEncoderFactory (the am.webrtc build is not served by any registry):
 * the codecs a peer connection offers for video, and an encoder for each.
 */
package am.webrtc;

public interface VideoEncoderFactory {
    /** Null when the codec is not supported. */
    VideoEncoder createEncoder(VideoCodecInfo info);

    VideoCodecInfo[] getSupportedCodecs();
}
