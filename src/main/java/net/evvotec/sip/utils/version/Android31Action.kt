/*
 * Pairs an action meant for Android 31 with a fallback that returns the same type.
 */
package net.evvotec.sip.utils.version

interface Android31Action<T> {

    fun runOnAndroid31(): T

    fun runFallback(): T
}
