/*
 * Lists four event kinds: incoming call, missed call, message and voicemail.
 */
package net.evvotec.sip.data.model.settings

enum class SilentModeEvent {
    INCOMING_CALL,
    MISSED_CALL,
    MESSAGE,
    VOICEMAIL
}
