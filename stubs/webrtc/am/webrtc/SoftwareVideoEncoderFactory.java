/*
 * Stand-in for WebRTC's SoftwareVideoEncoderFactory (the am.webrtc build is not served by any
 * registry): the built-in software encoders, VP8 and VP9.
 */
package am.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {

    public SoftwareVideoEncoderFactory() {
    }

    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return Codecs.create("libvpx", info, getSupportedCodecs());
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return Codecs.software();
    }
}
