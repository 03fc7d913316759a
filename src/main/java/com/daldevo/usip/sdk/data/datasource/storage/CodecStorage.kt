/*
 * Declares storage for codec settings: the Opus config, the general audio codec config and the
 * list of codec types. It also offers a check for whether any codecs are set and a reset.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UAudioCodecConfig
import com.daldevo.usip.sdk.domain.model.UCodecType
import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

interface CodecStorage {
    fun setOpusConfig(codecConfig: UOpusCodecConfig)
    fun setAudioCodecConfig(config: UAudioCodecConfig)
    fun setCodecs(codecs: List<UCodecType>)
    fun getOpusConfig(): UOpusCodecConfig
    fun hasCodecs(): Boolean
    fun resetCodecs()
}
