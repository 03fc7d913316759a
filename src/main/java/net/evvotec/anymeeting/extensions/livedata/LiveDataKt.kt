/*
 * Builds derived LiveData from a source: mapped, switched, distinct, debounced, paired with the
 * previous value, or filtered. The androidx wrappers cast the Transformations result to
 * MediatorLiveData, so callers can add sources or set values. Most helpers register the source
 * with addSource, so values flow only while the returned mediator has active observers.
 * postAddSource and postRemoveSource queue source changes onto the main dispatcher.
 */
@file:JvmName("LiveDataKt")

package net.evvotec.anymeeting.extensions.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged as transformationsDistinctUntilChanged
import androidx.lifecycle.map as transformationsMap
import androidx.lifecycle.switchMap as transformationsSwitchMap
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Forwards events only while the result has active observers.
fun LiveData<Event<Any>>.skipHistory(): SkipHistoryLiveData =
    SkipHistoryLiveData().also {
        // Events that arrive while inactive are dropped rather than stored, so later observers
        // miss them.
        it.addSource(this) { content: Event<Any> -> if (it.isActive()) it.value = content }
    }

fun <Original, Mapped> LiveData<Original>.mapMutable(mapFunction: (Original) -> Mapped): MutableLiveData<Mapped> =
    map(mapFunction)

/**
 * The cast relies on androidx map returning a MediatorLiveData.
 */
@Suppress("UNCHECKED_CAST")
fun <Original, T> LiveData<Original>.map(mapFunction: (Original) -> T): MediatorLiveData<T> =
    transformationsMap { mapFunction(it) } as MediatorLiveData<T>

// Follows the LiveData that mapFunction returns for the latest value; a null result emits nothing.
@Suppress("UNCHECKED_CAST")
fun <Original, T> LiveData<Original>.switchMap(mapFunction: (Original) -> LiveData<T>?): MediatorLiveData<T> =
    transformationsSwitchMap { mapFunction(it) } as MediatorLiveData<T>

/**
 * Same body as switchMap: each new value replaces the LiveData being followed.
 */
@Suppress("UNCHECKED_CAST")
fun <Original, T> LiveData<Original>.mapWithState(mapFunction: (Original) -> LiveData<T>?): MediatorLiveData<T> =
    transformationsSwitchMap { mapFunction(it) } as MediatorLiveData<T>

/**
 * An equal value is not assigned, so repeats notify no observer; null clears a value that is set.
 */
fun MutableLiveData<Boolean>.setDistinctValue(newBool: Boolean?) {
    if (value != newBool) value = newBool
}

/**
 * The delegate starts at null, and onChange runs only after an assignment that differs by equals.
 */
inline fun <T> distinctObservable(crossinline onChange: (T?) -> Unit) =
    object : ObservableProperty<T?>(null) {
        override fun afterChange(property: KProperty<*>, oldValue: T?, newValue: T?) {
            if (oldValue != newValue) {
                onChange(newValue)
            }
        }
    }

inline fun <Original, T> LiveData<Original>.mapWithPrevious(crossinline mapFunction: (Original, Original?) -> T): LiveData<T> =
    object : MediatorLiveData<T>() {

        private var previousValue: Original? = null

        init {
            // previousValue.also updates the field after reading it: values 1, 2 give
            // mapFunction(1, null), then mapFunction(2, 1).
            addSource(this@mapWithPrevious) { current: Original ->
                value = mapFunction(current, previousValue.also { previousValue = current })
            }
        }
    }

@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T?>.distinctUntilChanged(): MediatorLiveData<T> =
    transformationsDistinctUntilChanged() as MediatorLiveData<T>

/**
 * Reads value without observing it; a null value gives false.
 */
@Suppress("UNCHECKED_CAST")
fun LiveData<Boolean>.valueOrFalse(): Boolean =
    value ?: false

// Emits nulls, but drops the first distinct non-null value after each null (or after the start).
fun <T> LiveData<T?>.skipFirstNotNullDistinct(): MediatorLiveData<T?> =
    MediatorLiveData<T?>().apply {
        // header counts non-null values since the last null: source null, a, b, null, c emits
        // null, b, null.
        var header = 0
        // Distinct filtering runs first, so a repeated value never advances header.
        addSource(this@skipFirstNotNullDistinct.transformationsDistinctUntilChanged()) {
            if (it == null) header = 0
            else header++

            if (it == null || header > 1) {
                value = it
            }
        }
    }

@Suppress("UNCHECKED_CAST")
fun <T> LiveData<T>.debounce(delayMillis: Long): MediatorLiveData<T> =
    MediatorLiveData<T>().apply {
        // Each call creates its own scope; postValue returns the results to the main thread.
        val debounceScope = CoroutineScope(Dispatchers.Default)
        var job: Job? = null

        addSource(this@debounce) {
            // Cancelling the pending job keeps only a value followed by delayMillis of quiet: with
            // 300, values at 0 and 100 ms post only the second, near 400 ms.
            job?.cancel()
            job = debounceScope.launch {
                delay(delayMillis)
                postValue(it)
            }
        }
    }

@Suppress("UNCHECKED_CAST")
fun <T> MediatorLiveData<T>.postAddSource(source: MutableLiveData<T>, observer: Observer<T>) {
    // addSource is queued onto the main thread, so it has not run when this returns.
    CoroutineScope(Dispatchers.Main).launch {
        addSource(source, observer)
    }
}

fun <T> MediatorLiveData<T>.postRemoveSource(source: MutableLiveData<T>) {
    // Queued like postAddSource; the source keeps delivering until this block runs.
    CoroutineScope(Dispatchers.Main).launch {
        removeSource(source)
    }
}

/**
 * True only while the value is true; null counts as false.
 */
val LiveData<out Boolean?>.isTrue: Boolean
    get() = value == true

/**
 * A mediator that repeats every value of this LiveData, for callers that add more sources to it.
 */
fun <T> LiveData<T>.asMediator(): MediatorLiveData<T> =
    MediatorLiveData<T>().also { mediator -> mediator.addSource(this) { mediator.value = it } }
