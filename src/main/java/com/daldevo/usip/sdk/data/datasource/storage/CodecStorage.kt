package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

internal interface CodecStorage {
    fun setOpusConfig(uOpusCodecConfig: UOpusCodecConfig?)
    fun setAudioCodecConfig(uAudioCodecConfig: UAudioCodecConfig)
    fun setCodecs(codecStamps: List<*>?)
    /**
     * opusConfig is never null, even though setOpusConfig accepts null.
     */
    val opusConfig: UOpusCodecConfig
    val hasCodecs: Boolean
    fun resetCodecs()
}
