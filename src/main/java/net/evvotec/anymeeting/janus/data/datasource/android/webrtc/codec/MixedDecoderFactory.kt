/*
 * Builds video decoders from a software, a platform-software and a hardware factory. When both a
 * software and a hardware decoder exist, they are paired in a VideoDecoderFallback, unless
 * preferSoftware asks for the software one alone. The supported codecs are the union of all three
 * factories' lists.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.codec

import am.webrtc.EglBase
import am.webrtc.HardwareVideoDecoderFactory
import am.webrtc.PlatformSoftwareVideoDecoderFactory
import am.webrtc.SoftwareVideoDecoderFactory
import am.webrtc.VideoCodecInfo
import am.webrtc.VideoDecoder
import am.webrtc.VideoDecoderFactory
import am.webrtc.VideoDecoderFallback

class MixedDecoderFactory(context: EglBase.Context) : VideoDecoderFactory {

    private val hardwareFactory = HardwareVideoDecoderFactory(context)
    private val softwareFactory = SoftwareVideoDecoderFactory()
    private val platformSoftwareFactory = PlatformSoftwareVideoDecoderFactory(context)
    var preferSoftware = false

    override fun createDecoder(codecType: VideoCodecInfo): VideoDecoder? {
        var softwareDecoder = softwareFactory.createDecoder(codecType)
        val hwa = hardwareFactory.createDecoder(codecType)
        // The platform software factory is tried only when the plain software factory has no
        // decoder for this codec.
        if (softwareDecoder == null) softwareDecoder = platformSoftwareFactory.createDecoder(codecType)
        if (preferSoftware && softwareDecoder != null) return softwareDecoder
        // Reaching here with both decoders present means preferSoftware is off.
        if (hwa != null && softwareDecoder != null) {
            return VideoDecoderFallback(softwareDecoder, hwa)
        }
        // At most one decoder exists here, and hardware wins; null means no factory handles the
        // codec.
        return hwa ?: softwareDecoder
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        // The LinkedHashSet drops codecs listed by several factories and keeps them in software,
        // hardware, platform order.
        val hash = LinkedHashSet<VideoCodecInfo>()
        hash.addAll(softwareFactory.supportedCodecs)
        hash.addAll(hardwareFactory.supportedCodecs)
        hash.addAll(platformSoftwareFactory.supportedCodecs)
        return hash.toTypedArray()
    }
}
