package net.evvotec.anymeeting.meeting.ui.features.screensharein

import androidx.lifecycle.Observer

/**
 * onChanged never reads kind. Every value, null included, goes to the callback.
 */
class ScreenShareInObserver(
    val kind: Int,
    private val callback: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Every observer kind hands the new value to its callback
        callback.invoke(value)
    }
}
