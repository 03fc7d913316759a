/*
 * Turns a flow of sets into a flow of booleans, with each collection of this flow collecting
 * upstream through a new NonEmptySetCollector.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NonEmptySetFlow(private val upstream: Flow<Set<*>>) : Flow<Boolean> {

    override suspend fun collect(downstream: FlowCollector<Boolean>) =
        upstream.collect(NonEmptySetCollector(downstream))
}
