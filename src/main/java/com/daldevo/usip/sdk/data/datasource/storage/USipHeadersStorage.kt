package com.daldevo.usip.sdk.data.datasource.storage

internal class USipHeadersStorage : SipHeadersStorage {
    private val headers = mutableListOf<Any>()

    @Synchronized
    override fun isEmpty(): Boolean {
        return headers.isNotEmpty()
    }

    @Synchronized
    override fun setHeaders(list: List<Any>) {
        // Calling clear re-enters the same monitor, so other callers never see a half-replaced
        // list.
        clear()
        headers.addAll(list)
    }

    @Synchronized
    override fun clear() {
        headers.clear()
    }

    @Synchronized
    override fun getHeaders(): List<Any> = headers.toList()
}
