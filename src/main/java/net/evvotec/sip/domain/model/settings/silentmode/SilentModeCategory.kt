/*
 * Lists incoming call, missed call, message and voicemail categories for silent mode.
 */
package net.evvotec.sip.domain.model.settings.silentmode

enum class SilentModeCategory {
    INCOMING_CALL, MISSED_CALL, MESSAGE, VOICEMAIL
}
