package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecType

/**
 * Every [UCodecType], in declaration order.
 */
class UCodecsProvider : CodecsProvider {
    override fun getCodecs(): List<UCodecType> = UCodecType.entries
}
