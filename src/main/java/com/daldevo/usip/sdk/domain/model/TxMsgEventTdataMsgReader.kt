/*
 * Returns the whole transmitted SIP message text from a TxMsgEvent, or null when it has no tdata.
 * The tdata goes through useAndDelete with SipTxDataDeleter.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import org.pjsip.pjsua2.TxMsgEvent

internal object TxMsgEventTdataMsgReader : (TxMsgEvent) -> String? {
    override fun invoke(event: TxMsgEvent): String? =
        event.tdata
            .takeIf { it != null }
            ?.useAndDelete(SipTxDataDeleter) { SipTxDataWholeMsgReader(it) }
}
