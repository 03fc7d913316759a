/*
 * Routes account events by type. Registration-started and registration-state events pass their
 * data to the wrapped registration handler, and all other types are ignored. Clearing is delegated
 * to that same handler.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.events.EventHandler

internal class UIp4AccountEventHandler(private val accountRegistrationEventHandler: EventHandler): AccountEventHandler {

    override fun handleEvent(type: AccountEventType, eventData: Any) {
        val event = type

        when (event) {
            AccountEventType.REGISTRATION_STARTED_EVENT, AccountEventType.REGISTRATION_STATE_EVENT -> accountRegistrationEventHandler.handleEvent(eventData)
            else -> {

            }
        }
    }

    override fun clear() {
        accountRegistrationEventHandler.clear()
    }
}
