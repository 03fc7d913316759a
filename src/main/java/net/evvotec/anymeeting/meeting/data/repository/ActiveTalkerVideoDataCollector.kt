/*
 * Turns each video connection event into nullable VideoData through the socket mapper and the
 * repository's attendee list, and passes the result downstream.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

internal class ActiveTalkerVideoDataCollector(
    private val collector: FlowCollector<VideoData?>,
    private val repository: MeetingRepository,
) : FlowCollector<VideoConnectionInfo> {
    override suspend fun emit(info: VideoConnectionInfo) {
        with(repository.socketMapper) {
            // The attendee list is read again on every event, not once when collection starts.
            val translatedData = toVideoDataWithAttendee(
                info,
                repository.attendeeListLiveData.value
            )
            collector.emit(translatedData)
        }
    }
}
