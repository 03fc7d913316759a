/*
 * Supplies a fixed list of five codec types, built once per instance and never changed, with
 * OPUS_R_48 first.
 */
package net.evvotec.sip.data.repository.sip

import com.daldevo.usip.sdk.domain.model.UCodecType
import net.evvotec.sip.domain.repository.sip.SipCodecRepository

class DefaultSipCodecRepository : SipCodecRepository {
    override val codecs: List<UCodecType> = listOf(
        UCodecType.OPUS_R_48,
        UCodecType.G722_R_16,
        UCodecType.PCMU_R_8,
        UCodecType.G729_R_8,
        UCodecType.PCMA_R_8
    )
}
