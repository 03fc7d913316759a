/*
 * Adapts a plain callback to the LiveData Observer interface so callers can observe with a lambda,
 * tagging each observer with an integer kind.
 */
package net.evvotec.anymeeting.meeting.ui.features.settings

import androidx.lifecycle.Observer


// Forwards a LiveData change to the callback, through the relay selected by kind.
class LiveDataObserver(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {

    /**
     * Every kind from 0 to 28 has its own branch, and the else catches any other value, including
     * negatives; each branch passes the value to callback unchanged, so the result never depends
     * on kind. A null value is forwarded as null, and the callback must do its own casting.
     */
    override fun onChanged(value: Any?) {
        when(kind) {
            0 -> callback.invoke(value)
            1 -> callback.invoke(value)
            2 -> callback.invoke(value)
            3 -> callback.invoke(value)
            4 -> callback.invoke(value)
            5 -> callback.invoke(value)
            6 -> callback.invoke(value)
            7 -> callback.invoke(value)
            8 -> callback.invoke(value)
            9 -> callback.invoke(value)
            10 -> callback.invoke(value)
            11 -> callback.invoke(value)
            12 -> callback.invoke(value)
            13 -> callback.invoke(value)
            14 -> callback.invoke(value)
            15 -> callback.invoke(value)
            16 -> callback.invoke(value)
            17 -> callback.invoke(value)
            18 -> callback.invoke(value)
            19 -> callback.invoke(value)
            20 -> callback.invoke(value)
            21 -> callback.invoke(value)
            22 -> callback.invoke(value)
            23 -> callback.invoke(value)
            24 -> callback.invoke(value)
            25 -> callback.invoke(value)
            26 -> callback.invoke(value)
            27 -> callback.invoke(value)
            28 -> callback.invoke(value)
            else -> callback.invoke(value)
        }
    }
}
