/*
 * Returns the full text of received SIP data from its wholeMsg property.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipRxData

internal object SipRxDataWholeMsgReader : (SipRxData) -> String {
    override fun invoke(data: SipRxData): String = data.wholeMsg
}
