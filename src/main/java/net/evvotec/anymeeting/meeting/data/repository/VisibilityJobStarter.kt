package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason

/**
 * Launcher of visibility checker job.
 *
 * @property repository Instance of [MeetingRepository] whose video managers are paused or resumed.
 * @property delayMillis Delay before the video managers are updated.
 * @property visible `true` if screen with meeting is visible for user.
 */
internal class VisibilityJobStarter(
    private val repository: MeetingRepository,
    private val delayMillis: Long,
    private val visible: Boolean
) {

    /**
     * Launches job.
     *
     * @param scope [CoroutineScope] of job being launched.
     */
    fun start(scope: CoroutineScope) {
        // The job is kept on the repository; cancelling it during the delay leaves both managers
        // unchanged.
        repository.meetingJob = scope.launch {
            delay(delayMillis)
            // Hidden pauses, visible resumes; incoming video is updated before outgoing.
            repository.videoInManager.setPaused(visible.not(), PauseReason.APP_VISIBILITY)
            repository.videoOutManager.setPaused(visible.not(), PauseReason.APP_VISIBILITY)
        }
    }
}
