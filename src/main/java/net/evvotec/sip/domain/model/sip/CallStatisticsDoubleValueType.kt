/*
 * Names the two floating-point call statistics: average and latest MOS.
 */
package net.evvotec.sip.domain.model.sip

enum class CallStatisticsDoubleValueType {
    MOS_AVG,
    MOS_LATEST
}
