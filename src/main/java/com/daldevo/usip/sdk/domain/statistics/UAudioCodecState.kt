/*
 * Holds the audio codec settings of a call.
 */
package com.daldevo.usip.sdk.domain.statistics

public data class UAudioCodecState(
    val rxPtCode: Int,
    val txPtCode: Int,
    val codecName: String,
    val clockRate: Long,
    val channelsCount: Int,
    val payloadType: Long,
    val packetTimeMs: Long
) {
    /**
     * The match is case-insensitive and partial, so a name such as "OPUS/48000" counts.
     */
    fun isOpusCodec(): Boolean = codecName
        .lowercase()
        .contains("opus")
}
