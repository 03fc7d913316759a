/*
 * Holds one Opus codec configuration as separate mutable fields. setOpusConfig copies a
 * UOpusCodecConfig into them field by field, getOpusConfig builds a fresh config from them, and
 * reset loads fixed defaults. Until setOpusConfig or reset runs, getOpusConfig returns zeros and
 * false.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.UOpusCodecConfig

internal class UOpusConfigStorage : OpusConfigStorage {
    var channelCount: Int = 0
    var complexity: Int = 0
    var frameSizeMs: Long = 0
    var packetLossPercent: Long = 0
    var sampleRate: Long = 0
    var bitrateKbps: Int = 0
    var useDtx: Boolean = false

    override fun getOpusConfig(): UOpusCodecConfig {
        // Arguments are passed by position, so this order must follow the UOpusCodecConfig
        // constructor's parameter order.
        return UOpusCodecConfig(
            channelCount,
            complexity,
            frameSizeMs,
            packetLossPercent,
            sampleRate,
            bitrateKbps,
            useDtx
        )
    }

    override fun setOpusConfig(config: UOpusCodecConfig) {
        channelCount = config.channelCount
        complexity = config.complexity
        frameSizeMs = config.packetTimeMs
        packetLossPercent = config.bitRate
        sampleRate = config.sampleRate
        bitrateKbps = config.packetLossPercents
        useDtx = config.useConstantBitRate
    }

    /**
     * These defaults differ from the zero initial values, so they only take effect once reset is
     * called.
     */
    override fun reset() {
        channelCount = 1
        complexity = 5
        frameSizeMs = 20
        packetLossPercent = 0
        sampleRate = 48000
        bitrateKbps = 5
        useDtx = false
    }
}
