/*
 * Turns RTP payload type numbers into SDK codec types, dropping unmapped numbers and keeping input
 * order and duplicates. For example, [0, 101, 8] gives PCMU_R_8, PCMA_R_8.
 */
package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.model.UCodecType

class DefaultSipCodecMapper : SipCodecMapper {
    override fun mapCodecs(codecs: List<Int>): ArrayList<UCodecType> = codecs.mapNotNull { codec ->
        when (codec) {
            105 -> UCodecType.OPUS_R_48
            9 -> UCodecType.G722_R_16
            0 -> UCodecType.PCMU_R_8
            18 -> UCodecType.G729_R_8
            8 -> UCodecType.PCMA_R_8
            else -> null
        }
    }.toCollection(ArrayList())
}
