/*
 * Removal contract shared by the caches; returns the dropped value or null.
 */
package net.evvotec.sip.utils.cache

interface ICache<K, V> {
    fun remove(key: K): V?
}
