/*
 * Turns a DTMF digit received on a call into a listener notification. The factory maps the digit's
 * first character to a tone, and the tone's code and symbol reach the listener holder together
 * with the call id. No state is kept, so clear does nothing.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.domain.dtmf.DtmfToneEventFactory
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.model.UCallDtmfDigitParam
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.CallInfo

internal class CallDtmfEventHandler(
    private val dtmfToneEventFactory: DtmfToneEventFactory,
    private val sipEventListenerHolder: SipEventListenerSafeHolder,
    private val logger: SipLogger
) : EventHandler {
    override fun handleEvent(eventData: Any) {
        // Only UCallDtmfDigitParam is accepted; any other payload type fails fast with
        // IllegalStateException instead of being ignored.
        if (eventData !is UCallDtmfDigitParam) {
            throw IllegalStateException("Unsupported event data type ${eventData.javaClass.simpleName}")
        }

        val call = eventData.call
        // The native CallInfo read from the call is handed to useSwig together with its delete
        // function, and the log block reads id, stateText and role from it as the receiver.
        eventData.call.info.useSwig(CallInfo::delete) {
            logger.debug(
                ULogType.SdkFeature.CallEvent,
                "method = CallDtmfDigitEventHandler.logEvent\n" +
                    "callStatType = ${eventData.call.state}, callId = $id, parentCallId = ${call.parentCallId}, " +
                    "callState = $stateText, role = $role" +
                    "digit=${eventData.param.digit}" +
                    "\nduration=${eventData.param.duration}" +
                    "\nmethod=${eventData.param.method}"
            )
        }

        // only the first character of the received digit is used
        val digit = eventData.param.digit?.firstOrNull()?.toString().orEmpty()
        // A null digit gives an empty symbol, and for a digit such as "12" only "1" is looked up;
        // if the factory finds no tone, no listener is notified.
        val tone = dtmfToneEventFactory.createFromSymbol(digit)
        if (tone != null) {
            sipEventListenerHolder.notifyDtmf(call.id, tone.event.dtmfValue.code, tone.event.dtmfValue.symbol)
        } else {
            logger.verbose(ULogType.SdkFeature.CallDtmfEvent, "Can't get tone event for $digit")
        }
    }

    override fun clear() {
        // no ops
    }
}
