/*
 * Handles an incoming re-INVITE. It extracts a GUID from the raw SIP text and, when that GUID
 * matches a call in the repository, reports the call's id and the full message to the listener
 * holder. A re-INVITE with a blank GUID or no matching call produces no notification.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.extractCiscoGuid
import org.pjsip.pjsua2.OnCallRxReinviteParam
import org.pjsip.pjsua2.SipRxData

internal class CallReinviteEventHandler(
    private val callRepository: CallRepository,
    private val listener: SipEventListenerSafeHolder
) : EventHandler {

    override fun handleEvent(eventData: Any) {
        when (eventData) {
            is OnCallRxReinviteParam -> {
                val message = eventData.rdata?.useSwig(SipRxData::delete) { wholeMsg } ?: ""
                // A missing rdata leaves the message empty before extraction.
                val guid = extractCiscoGuid(message)
                if (guid.isNotBlank()) {
                    // The lookup runs only for a non-blank GUID, and a null result ends handling
                    // without a callback.
                    callRepository.findCallByCiscoGuid(guid)?.let {
                        listener.onReinviteReceived(it.id, message)
                    }
                }
            }
            else -> throw IllegalStateException("Unsupported event data type ${eventData::class.java.simpleName}")
        }
    }

    override fun clear() {
        // do nothing
    }
}
