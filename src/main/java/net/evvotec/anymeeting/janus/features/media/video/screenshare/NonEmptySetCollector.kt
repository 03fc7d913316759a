/*
 * Wraps a collector of booleans so it can receive sets, forwarding true for each non-empty set and
 * false for each empty one.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector

class NonEmptySetCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Set<*>> {

    override suspend fun emit(value: Set<*>) {
        collector.emit(value.isNotEmpty())
    }
}
