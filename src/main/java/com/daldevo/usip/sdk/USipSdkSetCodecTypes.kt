/*
 * Passes the given list of codec types to the codec storage's setCodecs.
 */
package com.daldevo.usip.sdk

import com.daldevo.usip.sdk.domain.model.UCodecType

internal suspend fun USipSdk.setCodecTypes(codecs: List<UCodecType>) =
    codecStorage.setCodecs(codecs)
