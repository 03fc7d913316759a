/*
 * Appends every stored SipHeader to a SipHeaderVector in list order. An empty list leaves the
 * vector unchanged.
 */
package com.daldevo.usip.sdk.domain.model

import org.pjsip.pjsua2.SipHeader
import org.pjsip.pjsua2.SipHeaderVector

internal class SipHeaderVectorFiller(private val headers: ArrayList<SipHeader>) : (SipHeaderVector) -> Unit {
    override fun invoke(vector: SipHeaderVector) {
        headers.forEach { vector.add(it) }
    }
}
