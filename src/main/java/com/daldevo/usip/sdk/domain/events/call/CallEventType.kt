package com.daldevo.usip.sdk.domain.events.call

/**
 * One entry per call callback kind; CALL_MESSAGE_EVENT covers both INFO and NOTIFY, so the type
 * alone does not tell which method carried it.
 */
enum class CallEventType {
    /**
     * Triggers when call state changed
     */
    CALL_STATE_CHANGED,

    /**
     * Triggers when some media state of call changed
     */
    MEDIA_STATE_CHANGED,

    /**
     * Triggers when call transfer status changed
     */
    CALL_TRANSFER_STATUS_CHANGED,

    /**
     * Triggers when call transfer request received
     */
    CALL_TRANSFER_REQUEST,

    /**
     * Triggers when DTMF digit is received
     */
    CALL_DTMF_DIGIT_RECEIVE,

    /**
     * Triggers when is received some information over SIP protocol with SIP method INFO or NOTIFY.
     */
    CALL_MESSAGE_EVENT,

    CALL_REINVITE_EVENT,

    /**
     * Triggers when incoming call received
     */
    INCOMING_CALL_EVENT
}
