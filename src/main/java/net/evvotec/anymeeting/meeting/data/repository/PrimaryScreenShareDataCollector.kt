/*
 * Maps primary screen-share updates to VideoData, pairing each update with the attendee list held
 * in the repository's LiveData at that moment rather than observing later list changes.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class PrimaryScreenShareDataCollector(
    val downstream: FlowCollector<VideoData?>,
    val repository: MeetingRepository
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any value that is not a VideoConnectionInfo, null included, is passed to the mapper as
        // null.
        val domainValue = repository.socketMapper.toVideoDataWithAttendee(
            value as? VideoConnectionInfo,
            repository.attendeeListLiveData.value
        )
        downstream.emit(domainValue)
    }
}
