package com.daldevo.usip.sdk.data.datasource.storage

internal interface SipHeadersStorage {
    val headers: List<*>?
    val isEmpty: Boolean

    /**
     * Accepts null; isEmpty lets callers check without inspecting the nullable list.
     */
    fun setHeaders(headers: List<*>?)
    fun clear()
}
