/*
 * Combines the recording flag, the attendee's recording permission and the max-video-feed flag
 * into one Boolean that says whether to show a recording warning. Each source callback stores its
 * value in a field, then recomputes and posts the combined result.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.data.orDefault
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

class RecordingWarningMediator(
    val meetingRepository: IMeetingRepository,
    attendeeData: MediatorLiveData<Attendee?>
) :
    MediatorLiveData<Boolean>() {
    private var isRecording = false
    private var isRecordingSuspended = false
    /**
     * Starts true, so a missing attendee does not hide the warning.
     */
    private var canRecord = true

    init {
        addSource(meetingRepository.getRecordingStarted()) { isMeetingRecording ->
            isRecording = isMeetingRecording as Boolean
            // postValue delivers on the main thread later, so quick successive updates may
            // collapse into the latest value.
            updateWarningState(this)
        }
        addSource(attendeeData) { attendee ->
            canRecord = attendee?.canRecord.orDefault(defaultValue = true)
            updateWarningState(this)
        }
        addSource(meetingRepository.getMaxVideoFeedReached()) { isBreakout ->
            isRecordingSuspended = isBreakout as Boolean
            updateWarningState(this)
        }
    }

    companion object {
        // The warning is shown while recording, if the attendee may record and recording is not suspended.
        private fun updateWarningState(mediator: RecordingWarningMediator) =
            mediator.postValue(mediator.isRecording && mediator.canRecord && !mediator.isRecordingSuspended)
    }
}
