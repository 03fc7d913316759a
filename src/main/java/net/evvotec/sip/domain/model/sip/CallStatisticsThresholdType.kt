/*
 * Grades call statistics as default, good, acceptable or critical.
 */
package net.evvotec.sip.domain.model.sip

enum class CallStatisticsThresholdType {
    DEFAULT,
    GOOD,
    ACCEPTABLE,
    CRITICAL
}
