/*
 * Wraps a Kotlin function as a LiveData Observer, passing each changed value straight to the
 * handler.
 */
package net.evvotec.anymeeting.meeting.ui.features.attendeelist

import androidx.lifecycle.Observer

internal class FunctionObserver(private val caseId: Int, private val handler: (Any?) -> Unit) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Every caseId, listed or not, ends in the same handler(value) call, so the id does not
        // change the outcome.
        when (caseId) {
            0 -> { handler(value); }
            3 -> { handler(value); }
            4 -> { handler(value); }
            5 -> { handler(value); }
            6 -> { handler(value); }
            7 -> { handler(value); }
            8 -> { handler(value); }
            9 -> { handler(value); }
            10 -> { handler(value); }
            11 -> { handler(value); }
            23 -> { handler(value); }
            else -> handler(value)
        }
    }
}
