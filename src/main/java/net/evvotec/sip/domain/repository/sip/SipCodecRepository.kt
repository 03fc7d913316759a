package net.evvotec.sip.domain.repository.sip

import com.daldevo.usip.sdk.domain.model.UCodecType

interface SipCodecRepository {
    /**
     * The default codecs, in order of preference.
     */
    val codecs: List<UCodecType>
}
