package com.daldevo.usip.sdk

/**
 * The list may hold null entries, and they are forwarded to storage unchanged.
 */
internal suspend fun USipSdk.setCodecTypes(codecs: List<UCodecType?>) =
    codecStorage.setCodecTypes(codecs)
