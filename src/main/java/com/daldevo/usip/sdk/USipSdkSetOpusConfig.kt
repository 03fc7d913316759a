/*
 * Stores the given Opus codec configuration through the Opus configuration storage.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

internal suspend fun USipSdk.setOpusConfig(data: UOpusCodecConfig) =
    opusConfigStorage.setOpusConfig(data)
