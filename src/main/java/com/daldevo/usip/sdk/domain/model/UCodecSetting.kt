package com.daldevo.usip.sdk.domain.model

/**
 * Model for codec settings
 * @param codecType Codec type
 * @param priority Codec priority
 */
data class UCodecSetting(val codecType: UCodecType, val priority: Int)
