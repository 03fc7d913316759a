/*
 * Declares get, set and reset for the Opus codec config, whose getter returns a non-null value.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

interface OpusConfigStorage {
    fun getOpusConfig(): UOpusCodecConfig
    fun setOpusConfig(config: UOpusCodecConfig)

    fun reset()
}
