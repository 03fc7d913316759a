/*
 * Cold flow of microphone-muted state: each source value passes through a MicMutedCollector, so
 * true stays true and false is replaced by the system microphone-mute flag read at that moment.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper

class MicMutedFlow(
    val source: Flow<Boolean>,
    val mapper: HardwareDataMapper
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(MicMutedCollector(collector, mapper))
    }
}
