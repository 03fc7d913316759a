package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecType

/**
 * [CodecMapper] matching the id against the SDP names of the provided codecs; pjsip ids compare
 * case-insensitively.
 */
class UCodecMapper(private val codecsProvider: CodecsProvider) : CodecMapper {
    override fun map(codecId: String): UCodecType? =
        codecsProvider.getCodecs().firstOrNull { it.sdpName.equals(codecId, ignoreCase = true) }
}
