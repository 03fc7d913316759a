/*
 * Keeps a counter for each integer key in a concurrent map; get returns null for a key that was
 * never incremented, or was removed or cleared.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import java.util.concurrent.ConcurrentHashMap

internal class UNetworkChangeCountStorage : NetworkChangeCountStorage {

    private val counts = ConcurrentHashMap<Int, Int>()

    override fun increment(key: Int) {
        // compute makes the read and add atomic: a new key starts at 1, and two threads
        // incrementing a key that holds 2 leave it at 4.
        counts.compute(key) { _, prevValue -> if (prevValue != null) prevValue + 1 else 1 }
    }

    override fun removeCount(key: Int) {
        counts.remove(key)
    }

    override fun clearCounts() {
        counts.clear()
    }

    override fun get(key: Int): Int? {
        return counts[key]
    }
}
