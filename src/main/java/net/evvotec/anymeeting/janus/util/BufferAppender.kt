/*
 * Adds each value, nulls included, to the shared list while holding the same lock that
 * BufferFlusher takes when it swaps the list out.
 */
package net.evvotec.anymeeting.janus.util

import kotlin.jvm.internal.Ref

internal class BufferAppender<T>(
    private val lock: Any,
    private val buffer: Ref.ObjectRef<MutableList<T?>>
) : suspend (T?) -> Unit {
    override suspend fun invoke(value: T?) {
        synchronized(lock) {
            buffer.element.add(value)
        }
    }
}
