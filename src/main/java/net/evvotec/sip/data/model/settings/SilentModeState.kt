/*
 * Three silent-mode states: enabled, scheduled or disabled, in that order.
 */
package net.evvotec.sip.data.model.settings

enum class SilentModeState {
    ENABLED,
    SCHEDULED,
    DISABLED
}
