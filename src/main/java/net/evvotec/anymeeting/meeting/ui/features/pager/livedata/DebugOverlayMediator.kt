/*
 * Publishes debug-overlay state: when debug is enabled it emits an empty, enabled overlay at once,
 * then maps each MediaStats update into overlay text inside the given scope and posts it;
 * otherwise it emits one disabled value and never listens to stats.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.meeting.ui.features.pager.model.DebugOverlayData
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

class DebugOverlayMediator(
    mapper: ConferenceDataMapper,
    scope: CoroutineScope,
    isDebugEnabled: Boolean,
    stats: LiveData<MediaStats>
) : MediatorLiveData<DebugOverlayData>() {

    /**
     * Read into isOpened only when a value is built, so changing it emits nothing until the next
     * stats update.
     */
    var isEnabled: Boolean = false

    init {
        if (isDebugEnabled) {
            value = DebugOverlayData(text = null, isEnabled = true, isOpened = isEnabled)

            addSource(stats) {
                scope.launch {
                    postValue(DebugOverlayData(text = mapper.transformMediaStatsData(it), isEnabled = true, isOpened = isEnabled))
                }
            }
        } else {
            value = DebugOverlayData(text = null, isEnabled = false, isOpened = isEnabled)
        }
    }

}
