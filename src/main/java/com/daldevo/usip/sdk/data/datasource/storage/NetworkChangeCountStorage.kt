package com.daldevo.usip.sdk.data.datasource.storage

internal interface NetworkChangeCountStorage {
    fun removeCount(callId: Int)
    fun clearCounts()
    /**
     * The result is nullable, so callers must handle the null case separately from zero.
     */
    operator fun get(callId: Int): Int?
    fun incrementCount(callId: Int)
}
