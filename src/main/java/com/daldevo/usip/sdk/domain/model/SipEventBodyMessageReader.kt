/*
 * Returns the raw SIP message text from a SipEventBody. An incoming call reads the received
 * message (rxMsg), and any other call reads the transmitted one (txMsg). A missing sub-event gives
 * null. Each sub-event goes through useAndDelete with its matching deleter.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.isIncomingCall
import org.pjsip.pjsua2.SipEventBody

internal class SipEventBodyMessageReader(private val call: UCall) : (SipEventBody) -> String? {
    override fun invoke(body: SipEventBody): String? =
        if (isIncomingCall(call))
            body.rxMsg
                .takeIf { it != null }
                ?.useAndDelete(
                    RxMsgEventDeleter
                ) { RxMsgEventRdataMsgReader(it) }
        else
            body.txMsg
                .takeIf { it != null }
                ?.useAndDelete(
                    TxMsgEventDeleter
                ) { TxMsgEventTdataMsgReader(it) }
}
