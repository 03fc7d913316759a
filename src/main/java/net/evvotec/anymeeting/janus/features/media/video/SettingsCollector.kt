/*
 * Converts each collection it receives into a boolean through SettingsMapper.isEnabled and emits
 * that boolean downstream.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.mapper.SettingsMapper

internal class SettingsCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Collection<*>> {

    override suspend fun emit(
        value: Collection<*>
    ) {
        // Emits one boolean per upstream collection, without dropping repeated values.
        downstream.emit(SettingsMapper.isEnabled(value))
    }
}
