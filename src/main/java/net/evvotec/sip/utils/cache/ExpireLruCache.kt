/*
 * Caches one value at a time, stamped with the elapsed realtime when source produced it.
 * getIfFresh rebuilds the value once it is older than the timeout.
 */
package net.evvotec.sip.utils.cache

import net.evvotec.sip.utils.time.ITime
import java.util.concurrent.TimeUnit
import java.util.function.BiFunction

class ExpireLruCache<K : Any, T>(
    private val timeoutUnit: TimeUnit,
    private val time: ITime,
    source: BiFunction<ICache<K, *>, K, T>
) : ICache<K, T> {
    /**
     * Fixed at 500 in timeoutUnit, e.g. 500 ms with MILLISECONDS or 500 s with SECONDS.
     */
    private val timeout: Long = 500

    /**
     * The capacity of one means asking for a different key evicts the current entry and builds a
     * new one.
     */
    private val cache = LruCache<K, TimeValue<T>> { lruCache, key ->
        TimeValue(time, source.apply(lruCache, key))
    }

    private val lazyTimeout = lazy(LazyThreadSafetyMode.NONE) {
        timeoutUnit.toMillis(timeout)
    }

    fun getIfFresh(key: K): T? {
        val entry = cache.get(key)
        if (entry != null) {
            val timeout = lazyTimeout.value
            // An expired entry is dropped and created anew
            if (time.getElapsedRealtime() - entry.timestamp > timeout) {
                remove(key)
                return cache.get(key)?.value
            }
            return entry.value
        }
        return null
    }

    override fun remove(key: K): T? = cache.remove(key)?.value

    class TimeValue<V>(time: ITime, val value: V) {
        val timestamp = time.getElapsedRealtime()
    }
}
