package com.daldevo.usip.sdk.domain.codec

import com.daldevo.usip.sdk.domain.model.UCodecSetting

/**
 * Reads the codecs the stack offers, with their current priorities.
 */
interface CodecSettingsRetriever {
    fun getCodecSettings(): List<UCodecSetting>
}
