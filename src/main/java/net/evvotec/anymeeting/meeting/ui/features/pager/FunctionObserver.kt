/*
 * Adapts a plain function to a LiveData Observer so that each emitted value is handed to that
 * function. Every selector value, whether 0 through 19 or any other, ends up making the same call,
 * so the selector never changes what happens to the value.
 */
package net.evvotec.anymeeting.meeting.ui.features.pager

import androidx.lifecycle.Observer

class FunctionObserver <T>(
    private val selector: Int, private val function: (T) -> Unit
): Observer<T> {

    override fun onChanged(value: T) {
        when (selector) {
            0 -> function(value)
            1 -> function(value)
            2 -> function(value)
            3 -> function(value)
            4 -> function(value)
            5 -> function(value)
            6 -> function(value)
            7 -> function(value)
            8 -> function(value)
            9 -> function(value)
            10 -> function(value)
            11 -> function(value)
            12 -> function(value)
            13 -> function(value)
            14 -> function(value)
            15 -> function(value)
            16 -> function(value)
            17 -> function(value)
            18 -> function(value)
            19 -> function(value)
            else -> function.invoke(value)
        }
    }
}
