/*
 * Action values carried in ReceiverNotificationData next to a ReceiverNotificationActionType,
 * covering call controls, reconnecting, notification bookkeeping and screen fragments.
 */
package net.evvotec.sip.domain.model.notifications;

public enum ReceiverNotificationAction {
    EMPTY,
    UPDATE_MISSED_CALLS_TIME,
    CLEAR_UNREAD_VOICEMAILS_COUNT,
    UPDATE_CHAT_NOTIFICATION_READ,
    RECONNECT,
    ANSWER,
    DECLINE,
    HOLD,
    UNHOLD,
    START_CALL,
    SHOW_CALL,
    FAST_REPLY,
    FRAGMENT_CALLS_HISTORY,
    FRAGMENT_MESSAGES,
    FRAGMENT_CHAT,
    FRAGMENT_VOICEMAILS,
    CALL_INFO
}
