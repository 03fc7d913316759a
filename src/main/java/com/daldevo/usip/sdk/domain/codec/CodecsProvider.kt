package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecType

/**
 * The codecs the SDK knows how to configure.
 */
interface CodecsProvider {
    fun getCodecs(): List<UCodecType>
}
