package net.evvotec.sip.domain.model.sip

// Values are RTP/RTCP statistic item ids, so they must be preserved
enum class CallStatisticsValueType(val value: Int) {
    /**
     * The ids are not sequential, so look entries up by value, never by ordinal.
     */
    TOTAL_PACKETS_SENT(1),
    TOTAL_PACKETS_RECEIVED(9),
    LOST_PACKETS_SENT(2),
    LOST_PACKETS_RECEIVED(10),
    LOST_PACKETS_FRACTION_SENT(3),
    LOST_PACKETS_FRACTION_RECEIVED(11),
    JITTER_SENT(6),
    JITTER_RECEIVED(13),
    RTT(4),
    CODEC_PT(12)
}
