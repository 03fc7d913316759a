/*
 * Routes account events by type. Both registration event kinds go to the registration handler, and
 * out-of-dialog responses go to the responses manager, keyed by their token.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.manager.ResponsesManager
import com.daldevo.usip.sdk.domain.model.OnOutOfDialogResponseParam

internal class UAccountEventHandler(
    private val registrationEventHandler: EventHandler,
    private val responsesManager: ResponsesManager
) : AccountEventHandler {

    override fun handleEvent(eventType: AccountEventType, eventData: Any) {
        when (eventType) {
            AccountEventType.REGISTRATION_STARTED_EVENT,
            AccountEventType.REGISTRATION_STATE_EVENT -> {
                registrationEventHandler.handleEvent(eventData)
            }
            AccountEventType.OUT_OF_DIALOG_RESPONSE -> {
                // The cast throws ClassCastException if the payload is not an
                // OnOutOfDialogResponseParam.
                val param = eventData as OnOutOfDialogResponseParam
                // A null token is passed on as an empty string.
                responsesManager.handleResponse(param.token.orEmpty(), param.sipEvent)
            }
        }
    }

    override fun clear() {
        // Only the registration handler is cleared here.
        registrationEventHandler.clear()
    }

}
