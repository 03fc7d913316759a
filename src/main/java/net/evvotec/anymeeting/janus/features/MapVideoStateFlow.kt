/*
 * Flow that maps each VideoConnectionInfo from source to a transformed peer state.
 */
package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapVideoStateFlow(
    private val source: Flow<Any?>,
    private val transform: (Any?) -> Any?
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect call collects source again through a fresh MapVideoStateCollector.
        source.collect(
            MapVideoStateCollector(
                collector,
                transform
            )
        )
    }
}
