/*
 * Turns values from a shared flow into a list sent to the producer. BufferAppender adds each value
 * to a shared list under a common lock. A single launched BufferFlusher sends whatever arrived
 * during its 50 ms wait.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class ToListWithDelay<T>(private val flow: SharedFlow<T?>) : suspend (ProducerScope<List<T?>>) -> Unit {
    override suspend fun invoke(producer: ProducerScope<List<T?>>) {
        with(producer) {
            val scope = this
            val lock = Any()
            val stateReference = Ref.ObjectRef<MutableList<T?>>()
            stateReference.element = mutableListOf()

            launch {
                // The producer scope itself serves as the send channel, so the batch goes straight
                // downstream.
                BufferFlusher(stateReference, lock, scope).invoke(this)
            }

            // A new BufferAppender is made for each value, but every one shares the same lock and
            // list reference.
            flow.collectIn(this) { BufferAppender(lock, stateReference).invoke(it) }
            awaitClose { }
        }
    }
}
