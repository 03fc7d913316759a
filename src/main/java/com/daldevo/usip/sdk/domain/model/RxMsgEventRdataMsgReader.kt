/*
 * Returns the whole received SIP message text from an RxMsgEvent, or null when it has no rdata.
 * The rdata goes through useAndDelete with SipRxDataDeleter.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import org.pjsip.pjsua2.RxMsgEvent

internal object RxMsgEventRdataMsgReader : (RxMsgEvent) -> String? {
    override fun invoke(event: RxMsgEvent): String? =
        event.rdata
            .takeIf { it != null }
            ?.useAndDelete(SipRxDataDeleter) { SipRxDataWholeMsgReader(it) }
}
