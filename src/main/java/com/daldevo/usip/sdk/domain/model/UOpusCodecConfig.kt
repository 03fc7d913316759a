/*
 * Holds Opus encoder settings as plain values; the empty companion object permits companion
 * extensions.
 */
package com.daldevo.usip.sdk.domain.model

data class UOpusCodecConfig(
    val channelCount: Int,
    val complexity: Int,
    val packetTimeMs: Long,
    val bitRate: Long,
    val sampleRate: Long,
    val packetLossPercents: Int,
    val useConstantBitRate: Boolean,
) {
    companion object
}
