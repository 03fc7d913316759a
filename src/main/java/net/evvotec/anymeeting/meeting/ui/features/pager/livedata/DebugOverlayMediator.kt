package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.meeting.ui.features.pager.model.DebugOverlayData
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class DebugOverlayMediator(
    mapper: ConferenceDataMapper,
    scope: CloseableCoroutineScope,
    isDebugEnabled: Boolean,
    stats: LiveData<MediaStats>
) : MediatorLiveData<DebugOverlayData>() {

    /**
     * Read only when a value is built, so changing it does not emit by itself; it shows in the
     * next stats update.
     */
    var isEnabled: Boolean = false

    init {
        if (isDebugEnabled) {
            value = DebugOverlayData(null, true, isEnabled)

            // The stats source is added only when debug is on; otherwise the single initial value
            // never changes.
            addSource(stats) {
                scope.launch {
                    // postValue, since the coroutine may run off the main thread.
                    postValue(DebugOverlayData(mapper.formatMediaStats(it), true, isEnabled))
                }
            }
        } else {
            value = DebugOverlayData(null, false, isEnabled)
        }
    }

}
