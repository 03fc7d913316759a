/*
 * Helpers for LiveData that carry one-shot Event wrappers: posting values wrapped in events, and
 * observing each event's content at most once.
 */
package net.evvotec.calendar.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map as lifecycleMap

/**
 * A null item posts a null value instead of an event, and observeEvent skips null values.
 */
fun <T> MutableLiveData<Event<T>>.postEvent(item: T?) {
    item?.let {
        postValue(Event(it))
    } ?: postValue(null)
}

inline fun <reified T : Any> LiveData<Event<T>>.observeEvent(observer: LifecycleOwner, crossinline onEvent: (T) -> Unit) {
    observe(observer, Observer { event ->
        if (event != null) {
            // Take the content only once, the first observer marks it as handled
            val eventData: T? = if (event.handled) {
                null
            } else {
                event.handled = true
                event.content
            }
            eventData?.let { onEvent(it) }
        }
    })
}

/**
 * Delegates to the lifecycle library's map under a local name.
 */
fun <T, S> LiveData<T>.map(mapFunction: (T) -> S): LiveData<S> = lifecycleMap(mapFunction)
