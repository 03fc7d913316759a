/*
 * Turns each snapshot of video connections into the VideoData for one stream, pairing the matching
 * connection with the repository's current attendee list.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class ScreenShareDataCollector(
    private val collector: FlowCollector<VideoData?>,
    private val repository: MeetingRepository,
    private val streamId: Long,
) : FlowCollector<List<VideoConnectionInfo>> {

    override suspend fun emit(value: List<VideoConnectionInfo>) {
        // This matches attendeeId against streamId. An empty list or a list with no match gives
        // null, which is still passed to the mapper.
        val connectionInfo = value.find { it.attendeeId == streamId }
        // The LiveData value is read at emission time and may be null if no list has been set yet.
        val attendees = repository.attendeeListLiveData.value
        val videoData = repository.socketMapper.toVideoDataWithAttendee(connectionInfo, attendees)
        collector.emit(videoData)
    }
}
