/*
 * Names per-call statistics in a group prefixed SENT_, with RTT_TIME_AVG among them, and a group
 * prefixed REC_.
 */
package com.daldevo.usip.sdk.domain.statistics

internal enum class UCallStatisticsParameter {
    SENT_BYTES,
    SENT_TOTAL_PACKAGES,
    SENT_LOST_PACKAGES,
    SENT_LOST_PACKAGES_FRACTION,
    RTT_TIME_AVG,
    SENT_AUDIO_CODEC_CODE,
    SENT_JITTER_AVG,
    SENT_AUDIO_LEVEL,

    REC_BYTES,
    REC_TOTAL_PACKAGES,
    REC_LOST_PACKAGES,
    REC_LOST_PACKAGES_FRACTION,
    REC_AUDIO_CODEC_CODE,
    REC_JITTER_AVG,
    REC_AUDIO_LEVEL
}
