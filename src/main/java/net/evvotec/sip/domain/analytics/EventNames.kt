package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.event.EventName

enum class EventNames : EventName {
    FCM_TOKEN_SENT,
    FCM_TOKEN_RETRIEVE_ERROR,
    FCM_MESSAGE_RECEIVED,
    FCM_MESSAGE_RECEIVED_WITH_RESULT,
    TRANSFER_TO_CARRIER_INITIATED,
    CALL_STARTED,
    CALL_ENDED,
    CALL_RATING,
    CALL_INITIATED,
    CALL_START_PLAYING_SOUND,
    CALL_STOP_PLAYING_SOUND,
    CALL_RINGBACK_SOUND,
    CALL_MUTE,
    CALL_KEYPAD,
    CALL_SPEAKER,
    CALL_HOLD,
    CALL_FLIP,
    CALL_END,
    CALL_SWITCH_TO_CARRIER,
    CALL_SWITCH_TO_CARRIER_DIALPAD,
    CALL_PARK,
    CALL_ADD,
    CALL_WARM,
    CALL_BLIND,
    CALL_SWAP,
    CALL_CONFERENCE,
    CALL_TRANSFER,
    CALL_ADD_COMPLETED,
    CALL_WARM_COMPLETED,
    CALL_BLIND_COMPLETED,
    CONNECTED_BT_DEVICE,
    SEND_MESSAGE_ERROR,
    DB_SIZE,
    EMERGENCY_PORTAL_OPENED,
    CALLROUTING_PORTAL_OPENED,
    WORKER_ACTION,
    LOGOUT,
    OPEN_CHAT,
    CALLING_NETWORK_EMPTY_MOBILE_NUMBER,
    CALLING_NETWORK_LEARN_MORE,
    CALL_THROUGH_ENABLED,
    CALL_THROUGH_DISABLED;

    /**
     * The reported event name is the constant's own name, so renaming a constant changes the event
     * name that analytics receives.
     */
    override val value: String get() = this.name
}
