/*
 * Enum of action constants with no fields or methods; ordinal() follows declaration order, so
 * inserting a constant shifts the ordinal of each later one.
 */
package net.evvotec.sip.data.model.notifications;

public enum NotificationAction {
    EMPTY,

    // Missed call
    UPDATE_MISSED_CALLS_TIME,

    // Voicemail
    CLEAR_UNREAD_VOICEMAILS_COUNT,

    UPDATE_CHAT_NOTIFICATION_READ,

    // Voip
    RECONNECT,
    ANSWER,
    DECLINE,
    HOLD,
    UNHOLD,
    START_CALL,
    SHOW_CALL,

    // Text message
    FAST_REPLY,
    
    // Notification
    FRAGMENT_CALLS_HISTORY,
    FRAGMENT_MESSAGES,
    FRAGMENT_CHAT,
    FRAGMENT_VOICEMAILS,

    CALL_INFO,
    UPDATE_TIMER
}
