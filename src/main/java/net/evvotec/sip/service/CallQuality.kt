/*
 * Call-quality levels from HIGH to UNACCEPTABLE, plus NOT_READY.
 */
package net.evvotec.sip.service

enum class CallQuality {
    HIGH,
    MEDIUM,
    LOW,
    UNACCEPTABLE,
    NOT_READY
}
