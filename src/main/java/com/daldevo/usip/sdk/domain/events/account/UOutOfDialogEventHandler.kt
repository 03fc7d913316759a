/*
 * Passes out-of-dialog responses to the responses manager, keyed by the response token.
 */
package com.daldevo.usip.sdk.domain.events.account

import com.daldevo.usip.sdk.domain.manager.ResponsesManager
import com.daldevo.usip.sdk.domain.model.OnOutOfDialogResponseParam

internal class UOutOfDialogEventHandler(private val responsesManager: ResponsesManager): OutOfDialogEventHandler {
    override fun handleOutOfDialogResponse(param: OnOutOfDialogResponseParam) {
        // The type comes from the first declared OutOfDialogEventType constant, not from param.
        val type = OutOfDialogEventType.values()[0]
        when (type) {
            OutOfDialogEventType.PING_RESPONSE -> {
                // A null token is sent as an empty id.
                responsesManager.handleResponse(
                    responseId = param.token.orEmpty(),
                    sipEvent = param.sipEvent
                )
            }
        }
    }
}
