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

    /**
     * Both transfer event types go to one handler, which tells them apart by payload class.
     */
    override fun handleEvent(eventType: CallEventType, callEventData: Any) {
        when (eventType) {
            CallEventType.CALL_STATE_CHANGED -> callStateEventHandler.handleEvent(callEventData)
            CallEventType.CALL_MEDIA_STATE -> callMediaStateEventHandler.handleEvent(callEventData)
            CallEventType.TRANSFER_REQUEST, CallEventType.TRANSFER_STATUS ->
                callTransferEventHandler.handleEvent(callEventData)
            CallEventType.DTMF_EVENT -> callDtmfEventHandler.handleEvent(callEventData)
            CallEventType.CALL_MESSAGE -> callMessageEventHandler.handleEvent(callEventData)
            CallEventType.CALL_REINVITE -> callReinviteEventHandler.handleEvent(callEventData)
            // Event types without a handler here are dropped silently.
            CallEventType.CALL_ON_RX_OFFER -> callIncomingCallEventHandler.handleEvent(callEventData)
            else -> {
            }
        }
    }
}
