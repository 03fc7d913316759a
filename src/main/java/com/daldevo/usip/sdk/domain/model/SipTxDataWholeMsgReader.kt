/*
 * Returns the full text of transmitted SIP data from its wholeMsg property.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipTxData

internal object SipTxDataWholeMsgReader : (SipTxData) -> String {
    override fun invoke(data: SipTxData): String = data.wholeMsg
}
