/*
 * Interface over two clock readings, so callers can take time from an injected implementation.
 */
package net.evvotec.sip.utils.time

interface ITime {
    fun getElapsedRealtime(): Long
    fun getCurrentTimeMillis(): Long
}
