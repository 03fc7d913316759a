/*
 * Fills the SipHeaderVector returned by a SipTxOption's headers property with the given headers.
 * It uses SipHeaderVectorFiller inside useAndDelete, with SipHeaderVectorDeleter as the deleter.
 */
package com.daldevo.usip.sdk.domain.model

import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipTxOption

internal class SipTxOptionHeadersFiller(private val headers: ArrayList<SipHeader>) : (SipTxOption) -> Unit {
    override fun invoke(option: SipTxOption) {
        option.headers.useAndDelete(SipHeaderVectorDeleter) { SipHeaderVectorFiller(headers)(it) }
    }
}
