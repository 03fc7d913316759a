/*
 * Declares per-key counters of network changes that can be incremented, read as nullable, removed
 * one by one or all cleared.
 */
package com.daldevo.usip.sdk.data.datasource.storage

internal interface NetworkChangeCountStorage {
    fun removeCount(key: Int)
    fun clearCounts()
    operator fun get(key: Int): Int?
    fun increment(key: Int)
}
