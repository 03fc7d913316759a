/*
 * Produces a throttled copy of a flow into a producer channel. The first value is sent as soon as
 * it arrives. After that, LatestValueCollector keeps only the newest value in a shared ref, and a
 * timed loop sends that ref's value every delayMillis.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

internal class ThrottleProducer<T>(
    private val flow: Flow<T?>,
    private val delayMillis: Long
) : suspend (ProducerScope<T?>) -> Unit {
    // Sends the first value at once, then the latest value at most once per delay
    override suspend fun invoke(producer: ProducerScope<T?>) {
        with(producer) {
            val scope = this
            // first() suspends until the flow emits, and it throws if the flow completes without a
            // value.
            flow.first().let {
                send(it)
            }

            val ref = Ref.ObjectRef<T?>()
            val collector = LatestValueCollector(ref)
            // Each new value overwrites the ref. For example, with a 100 ms delay, values b at 30
            // ms and c at 60 ms lead to only c being sent at 100 ms.
            flow.collectIn(this) {
                collector(it)
            }

            if (isActive) {
                delay(delayMillis)
                while (true) {
                    ensureActive()
                    // Clearing the ref before sending means a window with no new value sends
                    // nothing. A null value is never sent by this loop.
                    ref.element?.let {
                        ref.element = null
                        scope.send(it)
                    }
                    if (!isActive) break
                    delay(delayMillis)
                }
            }

            awaitClose { }
        }
    }
}
