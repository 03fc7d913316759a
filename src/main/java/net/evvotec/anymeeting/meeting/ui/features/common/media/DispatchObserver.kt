/*
 * Adapts a lambda to the LiveData Observer interface: each value the observed source emits is
 * passed unchanged to the stored callback, and whatever the callback returns is dropped.
 */
package net.evvotec.anymeeting.meeting.ui.features.common.media

import androidx.lifecycle.Observer

// Shared observer; type selects which handler receives the observed value.
public class DispatchObserver(
    val type: Int,
    val callback: (Any?) -> Any?
) : Observer<Any?> {

    /**
     * Every branch of the when, the else included, makes the same call, so the value of type does
     * not change what runs. Whether type is 3 or 40, callback receives the emitted value as it is.
     */
    override fun onChanged(it: Any?) {
        when (type) {
            0 -> callback.invoke(it)
            1 -> callback.invoke(it)
            2 -> callback.invoke(it)
            3 -> callback.invoke(it)
            4 -> callback.invoke(it)
            5 -> callback.invoke(it)
            6 -> callback.invoke(it)
            7 -> callback.invoke(it)
            8 -> callback.invoke(it)
            9 -> callback.invoke(it)
            10 -> callback.invoke(it)
            11 -> callback.invoke(it)
            12 -> callback.invoke(it)
            13 -> callback.invoke(it)
            14 -> callback.invoke(it)
            15 -> callback.invoke(it)
            16 -> callback.invoke(it)
            17 -> callback.invoke(it)
            18 -> callback.invoke(it)
            19 -> callback.invoke(it)
            20 -> callback.invoke(it)
            21 -> callback.invoke(it)
            22 -> callback.invoke(it)
            23 -> callback.invoke(it)
            24 -> callback.invoke(it)
            25 -> callback.invoke(it)
            26 -> callback.invoke(it)
            27 -> callback.invoke(it)
            28 -> callback.invoke(it)
            else -> callback.invoke(it)
        }
    }
}
