/*
 * Flow and state helpers for coroutine code: they batch collected values into lists or fixed-size
 * groups, gate a downstream flow on a nullable or boolean upstream, edit list and set state by
 * copying inside update, close channel producers after a timeout, throttle values and run
 * repeating timers. The channelFlow helpers collect the upstream and send derived values.
 * launchEmit starts two collectors in one scope: one writes transformed values into the state, the
 * other restores the state's current value when its collection ends.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.yield
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.logger.AppLogger

fun <T> SharedFlow<T>.toListWithDelay(): Flow<List<T>> =
    channelFlow {
        // items is never cleared, so each sent list holds every value collected so far, not just
        // the latest burst.
        val items = ArrayList<T>()
        var pendingSend: Job? = null
        collect { value ->
            items.add(value)
            // Cancelling the previous pending send means only the last snapshot of a burst goes
            // out; if a, b and c arrive before the launched job runs, only [a, b, c] is sent.
            pendingSend?.cancel()
            // Sends the accumulated list once the current burst of values has been collected
            val snapshot = items.toList()
            pendingSend = launch {
                // yield gives later values that are already available a chance to be collected and
                // cancel this job before it sends.
                yield()
                send(snapshot)
            }
        }
    }.cancellable()

fun <T, R> Flow<T?>.whenNotNull(block: (T) -> Flow<R>): Flow<R> =
    doWhen({ it != null }) { value -> block(value!!) }

fun <R> Flow<Boolean>.whenTrue(block: () -> Flow<R>): Flow<R> =
    doWhen({ it }) { block() }

fun <T> MutableStateFlow<List<T>>.addToList(item: T) {
    // update retries the lambda if the value changed concurrently, so building the new list from
    // the given one keeps additions made by other callers.
    update { list ->
        val newList = ArrayList<T>()
        newList.addAll(list)
        newList.add(item)
        newList
    }
}

/**
 * Waits for [timeoutMillis] and calls [onTimeout] before waiting for the channel to be closed.
 * A non-positive timeout only waits for the channel to be closed.
 */
suspend fun ProducerScope<*>.awaitCloseWithTimeout(
    timeoutMillis: Long,
    block: () -> Unit = {},
    onTimeout: () -> Unit,
) {
    if (timeoutMillis <= 0L) {
        awaitClose(block)
        return
    }
    // supervisorScope returns only after the full delay and onTimeout, so the wait for close
    // begins after timeoutMillis even if the channel closed earlier.
    supervisorScope {
        delay(timeoutMillis)
        onTimeout()
    }
    awaitClose(block)
}

fun <T> Flow<T>.awaitFirst(): Flow<T> =
    channelFlow {
        // The first upstream value is sent and the channel closed, so the returned flow yields one
        // item.
        this@awaitFirst.launchOnEach(this) {
            send(it)
            close()
        }
        // With no value after 5000 ms, the collector fails with IllegalStateException; if a value
        // was already sent, the channel is closed and this close has no effect.
        awaitCloseWithTimeout(5000L, onTimeout = {
            close(IllegalStateException("awaitFirst timeout"))
        })
    }

fun <T> Flow<T>.groupBySize(size: Int): Flow<List<T>> =
    channelFlow {
        val group = ArrayList<T>()
        collect { value ->
            group.add(value)
            // With size 3, values 1 to 7 give [1, 2, 3] and [4, 5, 6], then [7] below once the
            // upstream completes.
            if (group.size >= size) {
                send(group.toList())
                group.clear()
            }
        }
        if (group.isNotEmpty()) {
            send(group.toList())
        }
    }

/**
 * Calls [block] repeatedly, growing the pause between calls by [delayStepMillis] up to
 * [maxDelayMillis]. The block emits into the returned flow itself (or emits nothing).
 */
fun <T> incrementalDelayFlow(
    initialDelayMillis: Long,
    delayStepMillis: Long,
    maxDelayMillis: Long,
    block: suspend FlowCollector<T>.(attempt: Int) -> Unit,
): Flow<T> =
    flow {
        var currentDelay = initialDelayMillis
        var attempt = 0
        while (true) {
            // attempt counts from 0, and block runs before the first pause, so the first call is
            // immediate.
            block(attempt++)
            delay(currentDelay)
            // With initial 1000, step 500 and max 2000 the pauses are 1000, 1500, 2000, 2000 and
            // so on, until the collector cancels.
            currentDelay = minOf(currentDelay + delayStepMillis, maxDelayMillis)
        }
    }

fun <T> Flow<T>.launchOnEach(scope: CoroutineScope, action: suspend (T) -> Unit) {
    onEach(action).launchIn(scope)
}

fun <T, R> Flow<T>.launchEmit(
    stateFlow: MutableStateFlow<R>,
    scope: CoroutineScope,
    transform: (T) -> R,
) {
    // Collecting a StateFlow never completes by itself, so this resets the state to the value
    // captured now only when the collection is cancelled, for example with scope.
    stateFlow.resetOnCompletion(stateFlow.value).launchIn(scope)
    emitTo(stateFlow, transform).launchIn(scope)
}

fun <T> Flow<List<T>>.listDiff(
    block: suspend (added: List<T>, removed: List<T>) -> Unit,
): Flow<List<T>> =
    onChange { previous, value ->
        val oldList = previous.orEmpty()
        // For old [a, b] and new [b, c], added is [c] and removed is [a].
        val added = value - oldList.toSet()
        val removed = oldList - value.toSet()
        block(added, removed)
    }

fun <T> Flow<T>.logErrors(logger: AppLogger): Flow<T> =
    catch { throwable ->
        logger.e("Flow error", throwable)
    }

fun <T> Flow<T>.onChange(
    block: suspend (previous: T?, value: T) -> Unit,
): Flow<T> {
    // previous is shared by every collector of the returned flow; a first non-null value differs
    // from null, so block sees previous as null.
    var previous: T? = null
    return onEach { value ->
        if (value != previous) {
            block(previous, value)
        }
        previous = value
    }
}

fun MutableStateFlow<Set<PauseReason>>.removeFromSet(reason: PauseReason) {
    update { set ->
        val newSet = LinkedHashSet<PauseReason>()
        newSet.addAll(set)
        newSet.remove(reason)
        newSet
    }
}

fun <T> MutableStateFlow<Set<T>>.addToSet(item: T) {
    update { set ->
        val newSet = LinkedHashSet<T>()
        newSet.add(item)
        newSet.addAll(set)
        newSet
    }
}

fun <T> replayLatestFlow(): MutableSharedFlow<T> =
    MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

fun <T> replayLatestFlow(initialValue: T): MutableSharedFlow<T> {
    val sharedFlow = MutableSharedFlow<T>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // With replay 1 and DROP_OLDEST, tryEmit succeeds, so later subscribers receive this value
    // until a newer emit replaces it.
    sharedFlow.tryEmit(initialValue)
    return sharedFlow
}

fun <T> MutableSharedFlow<T>.resetOnCompletion(): Flow<T> =
    onCompletion { this@resetOnCompletion.resetReplayCache() }

fun <T> MutableStateFlow<T>.resetOnCompletion(value: T = this.value): Flow<T> =
    onCompletion { this@resetOnCompletion.value = value }

fun <T> Flow<T>.throttle(periodMillis: Long): Flow<T> =
    channelFlow {
        // Starting at 0 lets the first value through; later values within periodMillis of the last
        // sent one are dropped, so with period 1000, values at t, t+400 and t+1100 send only the
        // first and third.
        var lastEmission = 0L
        collect { value ->
            val now = System.currentTimeMillis()
            if (now - lastEmission >= periodMillis) {
                lastEmission = now
                send(value)
            }
        }
    }

fun timerFlow(nextDelay: (tick: Int) -> Long): Flow<Int> =
    flow {
        var tick = 0
        while (true) {
            // Tick 0 is emitted at once, and nextDelay(tick) sets the pause before the next tick.
            emit(tick)
            delay(nextDelay(tick))
            tick++
        }
    }
