/*
 * Merges a visibility status and a loading status into the recording feature's
 * MeetingFeatureState. Whenever either source emits, the other source's current value is read,
 * every field of the shared state object is rewritten, and the object is reassigned so observers
 * are notified.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.ui.model.LoadingStatus
import net.evvotec.anymeeting.calendar.ui.model.MeetingFeatureState
import net.evvotec.anymeeting.calendar.ui.model.VisibilityStatus
import net.evvotec.anymeeting.extensions.ui.resources.EmptyStringWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper

class RecordingFeatureMediator(
    val visibilitySource: MediatorLiveData<VisibilityStatus?>,
    val loadingSource: MediatorLiveData<LoadingStatus?>
) : MediatorLiveData<MeetingFeatureState>() {
    init {
        // This is set first so that updateState has a non-null state to change.
        value = MeetingFeatureState()
        addSource(visibilitySource) {
            updateState(
                status = it,
                loadingStatus = loadingSource.value
            )
        }
        addSource(loadingSource) {
            updateState(
                status = visibilitySource.value,
                loadingStatus = it
            )
        }
    }

    private fun updateState(
        status: VisibilityStatus?,
        loadingStatus: LoadingStatus?
    ) {
        value = value?.let { state ->
            state.isNotesEnabled = status != VisibilityStatus.NOT_EXIST
            state.isRecordingEnabled = status == VisibilityStatus.AVAILABLE
            // Because && binds tighter than ||, this reads as (AVAILABLE and LOADING) or (READY
            // and HIDDEN); for example, HIDDEN with LOADING gives false, and AVAILABLE with READY
            // also gives false.
            state.isPasswordRequired =
                status == VisibilityStatus.AVAILABLE && (loadingStatus == LoadingStatus.LOADING)
                        || loadingStatus == LoadingStatus.READY
                        && status == VisibilityStatus.HIDDEN
            state.notes =
                when {
                    // HIDDEN is checked first, so a hidden feature shows the promo text even while
                    // it is loading.
                    status == VisibilityStatus.HIDDEN -> StringResourceWrapper(R.string.recording_promo)
                    loadingStatus == LoadingStatus.LOADING -> StringResourceWrapper(R.string.recording_load)
                    else -> EmptyStringWrapper()
                }
            // The value is passed through unchanged, so it is null while the loading source has no
            // value yet.
            state.loadingStatus = loadingStatus
            state
        }
    }
}
