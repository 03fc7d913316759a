package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import net.evvotec.logger.LoggerFactory

private val flowLogger = LoggerFactory.createLogger("FlowLog", "Other")

/** Collects this flow in [scope], calling [action] for each value. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    onEach(action).launchIn(scope)

/** Same as [collectIn]. */
fun <T> Flow<T>.launchCollect(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    collectIn(scope, action)

/** When the collection ends, the state goes back to the value it holds now. */
fun <T> MutableStateFlow<T>.resetToCurrentOnCompletion(): Flow<T> {
    val current = value
    return onCompletion { this@resetToCurrentOnCompletion.value = current }
}

/** When the collection ends, the state is set to [value]. */
fun <T> MutableStateFlow<T>.resetOnCompletionWithValue(value: T): Flow<T> =
    onCompletion { this@resetOnCompletionWithValue.value = value }

/** An event flow without replay; emitters never wait (the oldest buffered event is dropped). */
fun <T> createSharedFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

/** Same as [createSharedFlow]. */
fun <T> createEventFlow(): MutableSharedFlow<T> = createSharedFlow()

/** A flow replaying its latest value, starting with [value]. */
fun <T> createSharedFlowWithValue(value: T): MutableSharedFlow<T> = replayLatestFlow(value)

/** Emits the transformed value of each item into [flow]; downstream gets the item unchanged. */
fun <T, R> Flow<T>.emitToMapped(flow: MutableSharedFlow<R>, transform: suspend (T) -> R): Flow<T> =
    emitTo(flow, transform)

/** [emitToMapped], launched in [scope]. */
fun <T, R> Flow<T>.emitToMappedIn(flow: MutableSharedFlow<R>, scope: CoroutineScope, transform: suspend (T) -> R): Job =
    emitToMapped(flow, transform).launchIn(scope)

/** Maps each item and emits the result into [flow]; downstream gets the mapped values. */
fun <T, R> Flow<T>.mapInto(flow: MutableSharedFlow<R>, transform: suspend (T) -> R): Flow<R> =
    map(transform).onEach { flow.emit(it) }

/** Mirrors every item into [flow]. */
fun <T> Flow<T>.bindTo(flow: MutableSharedFlow<T>): Flow<T> = emitTo(flow)

fun <T> MutableStateFlow<Set<T>>.addToStateSet(item: T) {
    update { it + item }
}

fun <T> MutableStateFlow<Set<T>>.removeFromStateSet(item: T) {
    update { it - item }
}

fun <T> MutableStateFlow<Set<T>>.addItem(item: T) = addToStateSet(item)

fun <T> MutableStateFlow<Set<T>>.removeItem(item: T) = removeFromStateSet(item)

fun <T> Flow<T>.onEachValue(action: suspend (T) -> Unit): Flow<T> = onEach(action)

fun <T> Flow<T>.doOnEach(action: suspend (T) -> Unit): Flow<T> = onEach(action)

/** Like onEach, but a new value cancels the action still running for the previous one. */
fun <T> Flow<T>.onEachLatest(action: suspend (T) -> Unit): Flow<T> =
    transformLatest { value ->
        action(value)
        emit(value)
    }

fun <T> Flow<T>.onEachChange(block: suspend (previous: T?, value: T) -> Unit): Flow<T> = onChange(block)

/** Runs [action] when the collection ends, however it ends. */
fun <T> Flow<T>.onDispose(action: suspend () -> Unit): Flow<T> = onCompletion { action() }

fun <T, R> Flow<T>.switchMap(transform: suspend (T) -> Flow<R>): Flow<R> = flatMapLatest(transform)

/** Switches to the flow of each non-null value; a null value gives an empty flow. */
fun <T : Any, R> Flow<T?>.flatMapLatestNotNull(transform: suspend (T) -> Flow<R>): Flow<R> =
    flatMapLatest { value -> if (value != null) transform(value) else emptyFlow() }

fun <T, R> Flow<Collection<T>>.mapItemsNotNull(transform: T.() -> R?): Flow<List<R>> =
    MapItemsNotNullFlow(this, transform)

/** Lets values through only while [condition] holds. */
fun <T> Flow<T>.filterWhen(condition: () -> Boolean): Flow<T> = filter { condition() }

fun <T> Flow<T>.filterSync(predicate: (T) -> Boolean): Flow<T> = filter { predicate(it) }

fun <T> Flow<T>.filterNotEqual(value: T): Flow<T> = filter { it != value }

/** Logs each value at debug level. */
fun <T> Flow<T>.logged(): Flow<T> = onEach { flowLogger.d("value: $it") }

/** The reconnect delay for this attempt number. */
fun Int.convertToBackoffDelay(): Long = backoffDelayMillis(this)
