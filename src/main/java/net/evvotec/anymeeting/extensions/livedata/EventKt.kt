@file:JvmName("EventKt")

package net.evvotec.anymeeting.extensions.livedata

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/**
 * A null value gives no Event, so setEvent and postEvent with null store null.
 */
fun <T> T.asEvent() = takeIf { it != null }?.let(::Event)

@Suppress("UNCHECKED_CAST")
fun LiveData<Any>.toEventSource() = map { Event(it) } as MutableLiveData<Event<Any>>

fun <T> MutableLiveData<Event<T>>.setEvent(mut: T?) {
    value = mut.asEvent()
}

fun <T> MutableLiveData<Event<T>>.postEvent(mut: T?) {
    postValue(mut.asEvent())
}

fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, observer: (T & Any) -> Unit) {
    // Only the first reader of an Event gets its content. Any later observer sees null and skips
    // it.
    observe(owner) { it?.getContentIfNotHandled()?.let(observer) }
}

fun <T> MediatorLiveData<*>.addEventsSource(source: LiveData<Event<T>>, block: (T & Any) -> Unit) {
    // This consumes the same handled flag that observeEvent reads.
    addSource(source) { content -> content?.getContentIfNotHandled()?.let { block(it) } }
}

// Marks an event as handled only when the block reports that it consumed it.
inline fun <T> MediatorLiveData<*>.handleEventsSource(
    source: LiveData<Event<T>>,
    crossinline block: (T & Any).() -> Boolean
) {
    addSource(source) { content -> content?.handleContentIfNotHandled { block(this) } }
}

fun LiveData<Event<Any>>.toList() = map { listOf(it) }

/**
 * Sends content as a new Event: set at once on the main thread, posted from any other.
 */
fun <T> MutableLiveData<Event<T>>.sendEvent(content: T?) {
    if (Looper.myLooper() == Looper.getMainLooper()) setEvent(content) else postEvent(content)
}
