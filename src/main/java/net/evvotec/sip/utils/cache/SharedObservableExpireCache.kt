/*
 * Like SharedObservableCache but backed by ExpireLruCache, so callers go through
 * storage.getIfFresh and receive a rebuilt shared Observable once the old one is older than 500
 * timeoutUnit.
 */
package net.evvotec.sip.utils.cache

import io.reactivex.rxjava3.core.Observable
import net.evvotec.sip.utils.time.ITime
import java.util.concurrent.TimeUnit
import java.util.function.Function

class SharedObservableExpireCache<K : Any, T : Any>(
    timeoutUnit: TimeUnit,
    time: ITime,
    function: Function<in K, Observable<T>>
) : ICache<K, Observable<T>> {
    val storage = ExpireLruCache<K, Observable<T>>(timeoutUnit, time) { _, key -> function.apply(key).share() }

    override fun remove(key: K): Observable<T>? = storage.remove(key)
}
