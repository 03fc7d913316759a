/*
 * Stand-in for WebRTC's HardwareVideoEncoderFactory (the am.webrtc build is not served by any
 * registry): the VP8, VP9 and H264 encoders MediaCodecList reports as hardware accelerated.
 */
package am.webrtc;

public class HardwareVideoEncoderFactory implements VideoEncoderFactory {

    /**
     * The EGL context and the Intel VP8 and H264 high-profile switches tune real encoders; no
     * encoding happens here.
     */
    public HardwareVideoEncoderFactory(EglBase.Context sharedContext, boolean enableIntelVp8Encoder,
            boolean enableH264HighProfile) {
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return Codecs.create("MediaCodec", info, getSupportedCodecs());
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return Codecs.platform(true, true);
    }
}
