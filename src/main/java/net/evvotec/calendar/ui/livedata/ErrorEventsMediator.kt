/*
 * Merges several error event streams into one, turning each MeetingError into a T with the mapper
 * and dropping errors it maps to null.
 */
package net.evvotec.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.calendar.domain.MeetingError
import net.evvotec.calendar.util.Event

class ErrorEventsMediator<T>(
    vararg datas: LiveData<Event<MeetingError>>,
    private val errorMapper: (MeetingError) -> T?
) :
    MediatorLiveData<Event<T>>() {
    init {
        for (data in datas) {
            addSource(data) { event ->
                event?.handleIfUnhandled {
                    // The block's result is whether a mapped event was published.
                    errorMapper(event.content)?.let { mapped ->
                        value = (Event(mapped))
                    } != null
                }
            }
        }
    }
}
