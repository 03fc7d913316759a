/*
 * Converts janus FirebaseInfo values into the domain FirebaseInfo and emits them downstream in
 * order, one output per input.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.notes.FirebaseInfo

class FirebaseInfoCollector(
    private val downstream: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo?>,
    private val repository: MeetingRepository
) : FlowCollector<FirebaseInfo?> {

    override suspend fun emit(value: FirebaseInfo?) {
        downstream.emit(
            value?.let {
                // Only the data field is carried over, and a null input is forwarded as null.
                net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo(it.data)
            }
        )
    }
}
