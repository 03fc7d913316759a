package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

internal interface OpusConfigStorage {
    /**
     * Never null, so reset has to restore a value rather than clear it.
     */
    var opusConfig: UOpusCodecConfig

    fun reset()
}
