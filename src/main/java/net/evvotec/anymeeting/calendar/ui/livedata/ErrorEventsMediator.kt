/*
 * Merges error event streams from any number of sources into one event stream. Each unhandled
 * event's content goes through errorMapper, and only non-null results are emitted.
 */
package net.evvotec.anymeeting.calendar.ui.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.setEvent

internal class ErrorEventsMediator<T, E>(
    vararg data: LiveData<out Event<E>?>,
    val errorMapper: (E) -> T?
) : MediatorLiveData<Event<T>>() {

    init {
        data.forEach {
            addSource(it) { event ->
                event?.handleContentIfNotHandled {
                    // The block returns whether the mapper produced a value, so a null mapping
                    // emits nothing and reports false to handleContentIfNotHandled.
                    errorMapper(event.content)?.let { errorData ->
                        setEvent(errorData)
                    } != null
                }
            }
        }
    }
}
