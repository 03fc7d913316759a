/*
 * Waits 50 ms, then replaces the shared list with a new empty one under the lock, and sends the
 * old list to the channel only if it holds anything.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlin.jvm.internal.Ref

internal class BufferFlusher<T>(
    private val buffer: Ref.ObjectRef<MutableList<T?>>,
    private val lock: Any,
    private val channel: SendChannel<List<T?>>
) : suspend (CoroutineScope) -> Unit {
    // Sends the items collected so far once, after a short delay
    override suspend fun invoke(scope: CoroutineScope) {
        delay(50L)
        val result = buffer.element
        synchronized(lock) {
            // Appenders that take the lock after this swap add to the new list, not to the one
            // being sent.
            buffer.element = mutableListOf()
        }
        // Throws if the scope was cancelled during the delay, so that batch is never sent.
        scope.ensureActive()

        // A window with no values sends nothing, so the channel never receives an empty list.
        if (result.isNotEmpty()) {
            channel.send(result)
        }
    }
}
