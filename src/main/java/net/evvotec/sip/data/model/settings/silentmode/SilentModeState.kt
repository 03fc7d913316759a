/*
 * Lists three silent-mode states: enabled, scheduled or disabled.
 */
package net.evvotec.sip.data.model.settings.silentmode

enum class SilentModeState {
    ENABLED,
    SCHEDULED,
    DISABLED
}
