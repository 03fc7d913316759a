/*
 * Pulls the raw SIP message text out of two kinds of PJSUA2 callback data, an incoming instant
 * message and a call transaction state change, and passes only non-blank text to the shared
 * listener holder. Each native wrapper is handed to useSwig together with its own delete function.
 * A null at any level falls back to an empty string, so nothing is sent. Any other event type
 * throws.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.utils.extensions.useSwig
import org.pjsip.pjsua2.OnCallTsxStateParam
import org.pjsip.pjsua2.OnInstantMessageParam
import org.pjsip.pjsua2.SipEvent
import org.pjsip.pjsua2.SipEventBody
import org.pjsip.pjsua2.SipRxData
import org.pjsip.pjsua2.TsxStateEvent
import org.pjsip.pjsua2.TsxStateEventSrc

internal class CallMessageEventHandler(
    private val listener: SipEventListenerSafeHolder
) : EventHandler {

    override fun handleEvent(eventData: Any) {
        when (eventData) {
            is OnInstantMessageParam -> {
                val message = eventData.rdata?.useSwig(SipRxData::delete) { wholeMsg } ?: ""
                val isMessage = !message.isNullOrBlank()
                // Only non-blank raw SIP text is forwarded.
                if (isMessage) {
                    listener.onSipMessageReceived(message)
                }
            }
            is OnCallTsxStateParam -> {
                // The received text sits five wrappers deep (event, body, transaction state,
                // source, rx data). Each nested lambda reads from the wrapper it was called on,
                // and the first null ends the chain at the empty-string fallback.
                val message = eventData.e?.useSwig(SipEvent::delete) {
                    body?.useSwig(SipEventBody::delete) {
                        tsxState?.useSwig(TsxStateEvent::delete) {
                            src?.useSwig(TsxStateEventSrc::delete) {
                                rdata?.useSwig(SipRxData::delete) { wholeMsg }
                            }
                        }
                    }
                } ?: ""
                val isMessage = !message.isNullOrBlank()
                if (isMessage) {
                    listener.onSipMessageReceived(message)
                }
            }
            else -> throw IllegalStateException("Unsupported event data type ${eventData::class.java.simpleName}")
        }
    }

    override fun clear() {
        // do nothing
    }
}
