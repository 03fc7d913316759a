package net.evvotec.calendar.util

import androidx.lifecycle.Observer

/**
 * Skips the first invoking of [Observer.onChanged] whose value equals the previous one.
 * Is useful for not reaction on last item from replayed source
 * */
internal class SkipFirstNotNullDistinctObserver<T : Any?>(private val wrapped: Observer<T?>) : Observer<T> {

    private var first: T? = null
    private var skipped = false

    override fun onChanged(t: T) {
        // At most one value is skipped. Since first starts as null, an initial null is skipped.
        if (skipped || first != t) {
            wrapped.onChanged(t)
        } else {
            skipped = true
        }
        first = t
    }
}
