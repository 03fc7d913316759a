/*
 * Forwards each unhandled source event's content to the destination LiveData as a new event,
 * marking the source handled.
 */
package net.evvotec.calendar.util

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal class HandleEventsSourceObserver<T : Any?>(
    private val destination: MutableLiveData<Event<T>>
) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>) {
        event.handleIfUnhandled {
            destination.postEvent(it)
            true
        }
    }
}
