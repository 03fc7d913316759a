/*
 * Adapts a flow of collections into a boolean flow by routing each collect call through
 * SettingsCollector.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsFlow(
    private val source: Flow<Collection<*>>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        source.collect(SettingsCollector(collector))
    }
}
