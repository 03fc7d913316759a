/*
 * Turns each collection of Setting values from the source flow into one boolean from
 * SettingsMapper.isEnabled, emitted in source order.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.mapper.SettingsMapper

internal class MappedSettingsFlow(private val source: Flow<Collection<Setting>>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts a new collection of the source.
        source.collect { value ->
            collector.emit(SettingsMapper.isEnabled(value))
        }
    }
}
