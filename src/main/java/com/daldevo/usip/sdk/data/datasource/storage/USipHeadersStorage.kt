/*
 * Holds the current custom SIP headers, with every method locking the instance; setHeaders
 * replaces the whole list, and getHeaders returns a copy that callers cannot use to change the
 * stored list.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.model.USipHeader

internal class USipHeadersStorage : SipHeadersStorage {
    private val headers = mutableListOf<USipHeader>()

    @Synchronized
    override fun hasHeaders(): Boolean {
        return headers.isNotEmpty()
    }

    @Synchronized
    override fun setHeaders(list: List<USipHeader>) {
        // Calling the synchronized clear here does not block, because the instance monitor is
        // reentrant.
        clear()
        headers.addAll(list)
    }

    @Synchronized
    override fun clear() {
        headers.clear()
    }

    @Synchronized
    override fun getHeaders(): List<USipHeader> = headers.toList()
}
