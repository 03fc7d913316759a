/*
 * Records each incoming call in the call repository under its call id, together with the whole raw
 * SIP message read from the received data.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.utils.extensions.useSwig
import org.pjsip.pjsua2.OnIncomingCallParam
import org.pjsip.pjsua2.SipRxData

internal class CallIncomingCallEventHandler(
    private val callRepository: CallRepository
) : EventHandler {
    override fun handleEvent(eventData: Any) {
        if (eventData !is OnIncomingCallParam) {
            throw IllegalStateException("Unsupported event data type ${eventData.javaClass.simpleName}")
        }

        // A null message is stored as an empty string; the native SipRxData is handed to useSwig
        // with its delete function.
        val sipMessage = eventData.rdata.useSwig(SipRxData::delete) {
            wholeMsg
        }.orEmpty()
        callRepository.addIncomingCall(eventData.callId, sipMessage)
    }

    override fun clear() {
        // no ops
    }
}
