package net.evvotec.sip.domain.model.notifications

/**
 * What a notification tap or button asks for. NotificationData carries it together with a
 * NotificationActionType; EMPTY stands for no action.
 */
enum class NotificationAction {
    EMPTY,

    // Calls
    ANSWER,
    END_CALL,
    CALL,
    CALL_BACK,
    CANCEL_CALLBACK,
    CALL_ANSWERED_IN_ANOTHER_DEVICE,
    SDK_MISSED_CALL,
    MISSED_CALL,
    START_CALL_BY_MESSAGE,
    CALL_BACK_ON_MESSAGE,
    CALL_BACK_ON_VOICEMAIL,

    // Voicemail
    VOICEMAIL,
    VOICEMAIL_REPEAT,
    SDK_VOICEMAIL_RECEIVED,

    // Messages
    MESSAGE_SEND,
    FAST_REPLY,
    UPDATE_CHAT_NOTIFICATION_READ,

    // Screens to open
    FRAGMENT_CHAT,
    FRAGMENT_MESSAGES,
    OPEN_VOICE_EMAILS,
    OPEN_CALL_HISTORY,
    OPEN_MESSAGES,
    OPEN_CONVERSATION
}
