/*
 * Combines a visibility status and a title text into one MeetingFeatureState for the notes
 * feature. Whenever either source emits, the other source's current value is read, and the same
 * state object is rewritten and reassigned so observers are notified.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.ui.model.LoadingStatus
import net.evvotec.anymeeting.calendar.ui.model.MeetingFeatureState
import net.evvotec.anymeeting.calendar.ui.model.VisibilityStatus
import net.evvotec.anymeeting.extensions.ui.resources.EmptyStringWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringObjectWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

class NotesFeatureMediator(
    val visibilitySource: MediatorLiveData<VisibilityStatus?>,
    val textSource: MediatorLiveData<String?>
) : MediatorLiveData<MeetingFeatureState>() {
    init {
        // This must be set before any source is added, because updateState only changes a non-null
        // value and would otherwise leave the state null.
        value = MeetingFeatureState()
        addSource(visibilitySource) {
            updateState(
                status = it,
                title = textSource.value
            )
        }
        addSource(textSource) {
            updateState(
                status = visibilitySource.value,
                title = it
            )
        }
    }

    private fun updateState(
        status: VisibilityStatus?,
        title: String?
    ) {
        value = value?.let { state ->
            state.isNotesEnabled = status != VisibilityStatus.NOT_EXIST
            state.title = StringObjectWrapper(title ?: "")
            state.isRecordingEnabled = status == VisibilityStatus.AVAILABLE
            // Only HIDDEN shows the promo text and requires a password; for example, AVAILABLE
            // gives notes and recording enabled, empty notes and no password.
            state.notes =
                if (status == VisibilityStatus.HIDDEN) StringResourceWrapper(R.string.share_screen_promo)
                else EmptyStringWrapper()
            state.isPasswordRequired = status == VisibilityStatus.HIDDEN
            state.loadingStatus = LoadingStatus.READY
            state
        }
    }
}
