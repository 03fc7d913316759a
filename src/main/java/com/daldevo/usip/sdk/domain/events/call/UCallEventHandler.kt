/*
 * Routes each call event to the handler injected for its CallEventType and passes the payload on
 * unchanged. Any event type that is not listed is dropped silently.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.domain.events.EventHandler

internal class UCallEventHandler(
    private val callStateEventHandler: EventHandler,
    private val callMediaStateEventHandler: EventHandler,
    private val callTransferEventHandler: EventHandler,
    private val callDtmfEventHandler: EventHandler,
    private val callMessageEventHandler: EventHandler,
    private val callReinviteEventHandler: EventHandler,
    private val callIncomingCallEventHandler: EventHandler
) : CallEventHandler {

    override fun handleEvent(eventType: CallEventType, callEventData: Any) {
        when (eventType) {
            CallEventType.CALL_STATE_CHANGED -> callStateEventHandler.handleEvent(callEventData)
            CallEventType.MEDIA_STATE_CHANGED -> callMediaStateEventHandler.handleEvent(callEventData)
            // Both transfer event types share one handler, which tells them apart by payload class
            // rather than by event type.
            CallEventType.CALL_TRANSFER_REQUEST, CallEventType.CALL_TRANSFER_STATUS_CHANGED ->
                callTransferEventHandler.handleEvent(callEventData)
            CallEventType.CALL_DTMF_DIGIT_RECEIVE -> callDtmfEventHandler.handleEvent(callEventData)
            CallEventType.CALL_MESSAGE_EVENT -> callMessageEventHandler.handleEvent(callEventData)
            CallEventType.CALL_REINVITE_EVENT -> callReinviteEventHandler.handleEvent(callEventData)
            CallEventType.INCOMING_CALL_EVENT -> callIncomingCallEventHandler.handleEvent(callEventData)
            else -> {
            }
        }
    }
}
