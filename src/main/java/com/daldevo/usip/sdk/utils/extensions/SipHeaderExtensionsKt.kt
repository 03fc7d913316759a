/*
 * Builds a pjsua2 SipHeader from an SDK header's name and value, or returns null if either is
 * blank.
 */
package com.daldevo.usip.sdk.utils.extensions

import com.daldevo.usip.sdk.domain.model.USipHeader
import org.pjsip.pjsua2.SipHeader

internal fun USipHeader.toSipHeader(): SipHeader? {
    if (name.isBlank() || value.isBlank()) return null

    val sipHeader = SipHeader()
    sipHeader.hName = name
    sipHeader.hValue = value
    return sipHeader
}
