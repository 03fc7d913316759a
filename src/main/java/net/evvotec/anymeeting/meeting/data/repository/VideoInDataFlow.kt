/*
 * Maps each upstream list of video connections to video data, combined with the repository's
 * attendee list at that moment.
 */
package net.evvotec.anymeeting.meeting.data.repository

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData

class VideoInDataFlow(private val upstream: Flow<Any?>, private val repository: MeetingRepository) : Flow<Collection<VideoData>> {

    class Collector(private val collector: FlowCollector<Collection<VideoData>>, private val repository: MeetingRepository) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Only the List type is checked here, not its elements. A null or non-list value
            // throws.
            val videoList = value as List<VideoConnectionInfo>
            // This is read anew at each emission, so an attendee change alone emits nothing until
            // the next video list arrives.
            val attendeeList = repository.attendeeListLiveData.value
            val mappedData = repository.socketMapper.toVideoDataList(videoList, attendeeList)
            collector.emit(mappedData)
        }
    }

    override suspend fun collect(collector: FlowCollector<Collection<VideoData>>) {
        upstream.collect(Collector(collector, repository))
    }
}
