package net.evvotec.sip.utils.cache

import java.util.function.BiFunction

/**
 * An Android LruCache holding one entry that builds missing values through createFunction, given
 * itself and the key.
 */
class LruCache<K: Any, V: Any>(private val createFunction: BiFunction<LruCache<K, V>, K, V?>) : android.util.LruCache<K, V>(1),
    ICache<K, V> {
    override fun create(key: K): V? = createFunction.apply(this, key)
}
