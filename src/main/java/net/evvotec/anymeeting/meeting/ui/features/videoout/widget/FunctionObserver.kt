/*
 * Adapts a Kotlin function into a LiveData Observer so it can be passed to observe. Each change
 * goes straight to the function; every kind constant, and any other kind value, reaches the same
 * call.
 */
package net.evvotec.anymeeting.meeting.ui.features.videoout.widget

import androidx.lifecycle.Observer

class FunctionObserver<T>(private val kind: Int, private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        when {
            kind == EXPANDED -> function(value)
            kind == IS_MAXIMIZED -> function(value)
            kind == HAS_PENDING_STREAM -> function(value)
            kind == VIDEO_FILTER -> function(value)
            kind == VIDEO_ENABLED -> function(value)
            else -> function(value)
        }
    }

    companion object {
        const val EXPANDED = 0
        const val VIDEO_ENABLED = 1
        const val VIDEO_FILTER = 2
        const val IS_MAXIMIZED = 3
        const val HAS_PENDING_STREAM = 4
    }

}
