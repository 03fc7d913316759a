package net.evvotec.anymeeting.common.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.extensions.livedata.Event

/**
 * Mediator to filter meeting errors. The way to filter them is to pass
 * a lambda with the conversion and if it is successful it will be
 * forwarded otherwise filtered out.
 */
internal class EventFilterMediator<S, T>(
    meetingErrorEvent: LiveData<Event<S?>?>,
    private val filter: (t: S) -> T?
) : MediatorLiveData<T?>() {

    init {
        val tmp: (Event<S?>?) -> Unit = {
            val eventContent = it?.content
            if (eventContent != null && !it.handled) {
                val filteredEvent = filter(eventContent)
                if (filteredEvent != null) {
                    // The event is marked handled only when the filter accepts it, so rejected
                    // events stay unhandled for other observers.
                    it.handled = true
                    this.value = filteredEvent
                }
            }
        }
        // Events that are null or already handled are never forwarded.
        addSource(meetingErrorEvent, tmp)
    }

}
