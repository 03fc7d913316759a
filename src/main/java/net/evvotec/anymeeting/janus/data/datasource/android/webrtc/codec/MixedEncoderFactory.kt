/*
 * Creates video encoders from a software and a hardware factory. It returns the software encoder
 * alone when preferSoftware is set and one exists; otherwise it wraps both in a
 * VideoEncoderFallback. The codec list survives missing native libraries and substitutes VP8 for
 * the software list.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.codec

import am.webrtc.EglBase
import am.webrtc.HardwareVideoEncoderFactory
import am.webrtc.SoftwareVideoEncoderFactory
import am.webrtc.VideoCodecInfo
import am.webrtc.VideoEncoder
import am.webrtc.VideoEncoderFactory
import am.webrtc.VideoEncoderFallback

class MixedEncoderFactory(context: EglBase.Context) : VideoEncoderFactory {

    var preferSoftware = false
    private val softwareFactory = SoftwareVideoEncoderFactory()
    private val hardwareFactory = HardwareVideoEncoderFactory(context, true, true)

    override fun createEncoder(info: VideoCodecInfo): VideoEncoder? {
        val softwareEncoder = softwareFactory.createEncoder(info)
        // Don't even think trying
        if (preferSoftware && softwareEncoder != null) return softwareEncoder
        // The hardware encoder is created only when software is not preferred or the software
        // factory has no encoder for this codec.
        val hwa = hardwareFactory.createEncoder(info)
        if (hwa != null && softwareEncoder != null) {
            return VideoEncoderFallback(softwareEncoder, hwa)
        }
        // At most one encoder exists here, and hardware wins; null means neither factory supports
        // the codec.
        return hwa ?: softwareEncoder
    }

    override fun getSupportedCodecs(): Array<VideoCodecInfo> {
        // mutableSetOf keeps insertion order and drops codecs reported by both factories.
        val values = mutableSetOf<VideoCodecInfo>()

        try {
            values.addAll(softwareFactory.supportedCodecs)
        } catch (e: UnsatisfiedLinkError) {
            // Native library missing: fall back to VP8
            values.add(VideoCodecInfo("VP8", hashMapOf()))
        }
        try {
            // A hardware listing failure is only printed, so the result can be the software list,
            // or just VP8, alone.
            values.addAll(hardwareFactory.supportedCodecs)
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
        }
        return values.toTypedArray()
    }
}
