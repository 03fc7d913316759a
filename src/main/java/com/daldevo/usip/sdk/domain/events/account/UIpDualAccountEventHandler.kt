/*
 * Passes registration-started and registration-state event data to the wrapped registration
 * handler. Clearing is delegated to that same handler.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.events.EventHandler

internal class UIpDualAccountEventHandler(private val accountRegistrationEventHandler: EventHandler): AccountEventHandler {
    override fun handleEvent(type: AccountEventType, eventData: Any) {
        when (type) {
            AccountEventType.REGISTRATION_STARTED_EVENT, AccountEventType.REGISTRATION_STATE_EVENT ->  accountRegistrationEventHandler.handleEvent(eventData)
            else -> {
                // Other event types return without any effect.
                return
            }
        }
    }

    override fun clear() {
        accountRegistrationEventHandler.clear()
    }
}
