/*
 * Contract for handlers that receive a call event type with its untyped payload.
 */
package com.daldevo.usip.sdk.domain.events.call

interface CallEventHandler {
    fun handleEvent(eventType: CallEventType, eventData: Any)
}
