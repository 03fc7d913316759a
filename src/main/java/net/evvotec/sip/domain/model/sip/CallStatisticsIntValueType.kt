/*
 * Names integer call statistics, each built with a number; the numbers do not follow declaration
 * order.
 */
package net.evvotec.sip.domain.model.sip

enum class CallStatisticsIntValueType(value: Int) {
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
