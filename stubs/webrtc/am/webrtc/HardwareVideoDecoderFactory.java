/*
 * Stand-in for WebRTC's HardwareVideoDecoderFactory (the am.webrtc build is not served by any
 * registry): the VP8, VP9 and H264 decoders MediaCodecList reports as hardware accelerated.
 */
package am.webrtc;

public class HardwareVideoDecoderFactory implements VideoDecoderFactory {

    /** The EGL context serves real decoders' texture output; no decoding happens here. */
    public HardwareVideoDecoderFactory(EglBase.Context sharedContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return Codecs.create("MediaCodec", info, getSupportedCodecs());
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return Codecs.platform(false, true);
    }
}
