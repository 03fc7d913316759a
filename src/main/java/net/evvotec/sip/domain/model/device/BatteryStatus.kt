/*
 * Wraps one integer battery level in a data class with value equality.
 */
package net.evvotec.sip.domain.model.device

data class BatteryStatus(
    val level: Int
) {
    companion object
}
