package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByRecording
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo

class ScreenShareInNotificationFlow(
    private val upstream: Flow<Any?>,
    private val repository: MeetingRepository
) : Flow<Event<ScreenShareInfo?>> {

    inner class ScreenShareInNotificationCollector(private val collector: FlowCollector<Event<ScreenShareInfo?>>) : FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            // Unchecked cast: a value that is not a List throws here, but the element types are
            // only checked when each entry is read.
            val screenShareList = value as List<ScreenShareInfo>
            // The raw list goes out before any filtering, so change listeners also see the local
            // user's own share.
            repository.screenShareInChangeFlow.emit(value)

            // The local user's own share is skipped; only the first remote sharer counts.
            val screenShareInfo = screenShareList.find { it.attendeeId != repository.userId }
            if (screenShareInfo == null || screenShareInfo.attendeeId.isBlank()) {
                repository.screenShareInLocalFlow.emit(null)
            } else {
                // Only fills the local value while it is null, so a share already held stays until
                // an empty or blank update clears it.
                repository.screenShareInLocalFlow.compareAndSet(null, screenShareInfo)
                if (screenShareInfo.stopReason == ScreenShareStoppedReason.RECORDING_STARTED) {
                    repository.videoDisableNotificationFlow.emit(
                        VideoDisabledByRecording(
                            videoType = VideoDisableReason.VideoType.INCOMING,
                            attendant = repository.attendeeListLiveData.value?.find { it.attendeeId.id == screenShareInfo.attendeeId }
                        )
                    )
                }
            }
            // Emits on every update, null included, and a blank-id entry is passed on even though
            // the local value was cleared.
            collector.emit(Event(screenShareInfo))
        }
    }

    override suspend fun collect(collector: FlowCollector<Event<ScreenShareInfo?>>) {
        upstream.collect(ScreenShareInNotificationCollector(collector))
    }
}
