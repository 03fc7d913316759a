package net.evvotec.sip.domain.model.notifications

/**
 * The system's notification interruption filter, without the platform constants. Analytics reports
 * it by declaration order, so the order is fixed: UNKNOWN, NONE, ALARMS, PRIORITY, ALL.
 */
enum class NotificationsInterruptionFilter {
    UNKNOWN,
    NONE,
    ALARMS,
    PRIORITY,
    ALL
}
