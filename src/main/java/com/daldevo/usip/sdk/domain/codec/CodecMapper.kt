package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecType

/**
 * Maps a pjsip codec id ("PCMU/8000/1") to the SDK's codec type.
 */
interface CodecMapper {
    /** The type for [codecId], or null for a codec the SDK does not know. */
    fun map(codecId: String): UCodecType?
}
