package com.daldevo.usip.sdk.data.datasource.repository

internal interface CallHeadersRepository {
    /**
     * Headers are untyped, and the element type allows null entries.
     */
    fun setHeaders(callId: Int, headers: List<Any?>)
    fun getHeaders(callId: Int): List<Any?>
    fun hasHeaders(callId: Int): Boolean
}
