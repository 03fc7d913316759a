/*
 * Wraps a lambda as a LiveData observer of any value type, calling the lambda with each value
 * received.
 */
package net.evvotec.anymeeting.meeting.ui.features.e2e.host

import androidx.lifecycle.Observer

class ForwardingObserver(
    private val kind: Int,
    private val function: (value: Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every kind forwards the value unchanged
        function.invoke(value)
    }
}
