/*
 * Flow whose collect throws NullPointerException at once, so no collector ever receives a value.
 */
package net.evvotec.anymeeting.janus.features

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MapPeerStateFlow : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        throw NullPointerException()
    }
}
