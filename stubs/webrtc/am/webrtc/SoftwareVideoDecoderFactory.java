/*
 * Stand-in for WebRTC's SoftwareVideoDecoderFactory (the am.webrtc build is not served by any
 * registry): the built-in software decoders, VP8 and VP9.
 */
package am.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {

    public SoftwareVideoDecoderFactory() {
    }

    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return Codecs.create("libvpx", info, getSupportedCodecs());
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return Codecs.software();
    }
}
