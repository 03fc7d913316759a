package net.evvotec.sip.domain.model.sip

import com.daldevo.usip.sdk.domain.model.UCodecType

interface SipCodecMapper {
    /**
     * Maps RTP payload numbers to the SDK's codec types.
     */
    fun mapCodecs(codecs: List<Int>): ArrayList<UCodecType>
}
