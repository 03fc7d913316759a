package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper

class MicMutedCollector(
    val downstream: FlowCollector<Boolean>,
    val mapper: HardwareDataMapper
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Muted if the meeting reports it or the system microphone is muted
        val result = if (value) true else mapper.audioManager.isMicrophoneMute
        downstream.emit(result)
    }
}
