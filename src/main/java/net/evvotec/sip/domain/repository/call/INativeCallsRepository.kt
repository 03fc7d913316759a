/*
 * Checks for native calls and clears them, both synchronously.
 */
package net.evvotec.sip.domain.repository.call

interface INativeCallsRepository {
    fun hasNativeCalls(): Boolean
    fun clearNativeCalls()
}
