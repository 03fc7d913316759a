/*
 * Declares storage for a list of custom SIP headers, with set, get, a hasHeaders check and clear.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.USipHeader

interface SipHeadersStorage {
    fun getHeaders(): List<USipHeader>
    fun hasHeaders(): Boolean

    fun setHeaders(list: List<USipHeader>)
    fun clear()
}
