package net.evvotec.calendar.util

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Passes a value to [wrapped] after [delayMs] unless a newer value arrives first.
 */
internal class DebounceObserver<T : Any?>(
    private val scope: CoroutineScope,
    private val delayMs: Long,
    private val wrapped: Observer<T>
) : Observer<T> {
    /**
     * Job of the pending delayed invocation
     */
    private var job: Job? = null

    override fun onChanged(t: T) {
        // Cancelling drops the older pending value, so only the last value within delayMs is
        // delivered.
        job?.cancel()

        job = scope.launch {
            delay(delayMs)
            wrapped.onChanged(t)
        }
    }
}
