package net.evvotec.sip.utils.cache

import io.reactivex.rxjava3.core.Observable
import java.util.function.Function

/**
 * Keeps the latest key's Observable, wrapped with share() so its subscribers share one upstream
 * subscription; requesting another key rebuilds it.
 */
class SharedObservableCache<K : Any, T : Any>(function: Function<in K, Observable<T>>) : ICache<K, Observable<T>> {
    private val cache = LruCache<K, Observable<T>> { _, key -> function.apply(key).share() }

    fun getObservable(key: K): Observable<T> = cache.get(key)!!

    override fun remove(key: K): Observable<T>? = cache.remove(key)
}
