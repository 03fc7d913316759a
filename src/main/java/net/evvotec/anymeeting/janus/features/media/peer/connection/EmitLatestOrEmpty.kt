/*
 * Forwards every value of the flow that transform builds from data into this collector, or
 * finishes without emitting when data is null.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun <T, R> FlowCollector<R>.emitLatestOrEmpty(
    data: T?, transform: T.() -> Flow<R>,
) {
    (data?.transform() ?: emptyFlow<R>())
        .also { emitAll(it) }
}
