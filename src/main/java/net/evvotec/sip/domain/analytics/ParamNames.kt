package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.ParamName

/**
 * Each constant reports its own name as the key, like EventNames and ParamValues.
 */
enum class ParamNames : ParamName {
    RESULT,
    NAME,
    SIZE,
    AFTER_LOGIN,
    INITIATED_BY_USER,
    VALUE,
    DURATION,
    MIN_MOS,
    MAX_MOS,
    AVG_MOS,
    STATE,
    IS_IN_BACKGROUND,
    FROM,
    TLS_ENABLED,
    CALL_ID,
    USER_ID,
    RADIO_ACCESS_TECHNOLOGY,
    CALL_END_REASON,
    CALL_END_CODE,
    CALL_END_DESCRIPTION,
    CALL_TYPE,
    BT_DEVICE_NAME,
    SEND_ERROR_REASON,
    IQ_DESCRIPTOR,
    MESSAGE_TYPE,
    CHAT_TYPE,
    CHAT_MODE,
    WAITING_FOR_CONNECTION,
    CHATS_SOURCE,
    SEARCH_OVER_CHANNELS_SOURCE,
    SEARCH_STRING_LENGTH,
    EMERGENCY_PORTAL_CALL_SOURCE,
    LOGOUT_REASON,
    REST_API_FAILED_METHOD,
    PRIORITY,
    ORIGINAL_PRIORITY,
    WAS_DEPRIORITISATION,
    NOTIFICATION_TYPE,
    PROCESSING_RESULT,
    METHOD,
    PATH,
    HOST,
    RESULT_CODE,
    MESSAGE,
    SERVICE_ID,
    FEEDBACK_TYPES,
    PACKAGE_NAMES,
    DESCRIPTION,
    ERROR_MESSAGE;

    override val value: String get() = this.name
}
