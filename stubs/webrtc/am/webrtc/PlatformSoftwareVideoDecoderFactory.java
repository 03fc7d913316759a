/*
 * Stand-in for WebRTC's PlatformSoftwareVideoDecoderFactory (the am.webrtc build is not served
 * by any registry): the VP8, VP9 and H264 decoders MediaCodecList reports as software.
 */
package am.webrtc;

public class PlatformSoftwareVideoDecoderFactory implements VideoDecoderFactory {

    /** The EGL context serves real decoders' texture output; no decoding happens here. */
    public PlatformSoftwareVideoDecoderFactory(EglBase.Context sharedContext) {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return Codecs.create("MediaCodec software", info, getSupportedCodecs());
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return Codecs.platform(false, false);
    }
}
