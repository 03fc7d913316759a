/*
 * A contract for handling a SIP event matched to a response ID.
 */
package com.daldevo.usip.sdk.domain.manager

import org.pjsip.pjsua2.SipEvent

internal interface ResponsesManager {

    fun handleResponse(responseId: String, sipEvent: SipEvent)
}
