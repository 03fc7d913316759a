package net.evvotec.calendar.util

import androidx.lifecycle.Observer

/**
 * Skipped first not null invoking of [Observer.onChanged]. Is useful for not reaction on last item from replayed source
 * */
class SkipFirstNotNullObserver<T>(private val wrapped: Observer<T?>) : Observer<T> {
    private var skipped = false

    override fun onChanged(t: T) {
        // Nulls always pass through and do not use up the single skip.
        if (skipped || t == null) {
            wrapped.onChanged(t)
        } else {
            skipped = true
        }
    }
}
