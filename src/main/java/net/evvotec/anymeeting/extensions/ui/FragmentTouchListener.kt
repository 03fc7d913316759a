/*
 * One touch listener class stands in for four kinds of handler. Each companion factory pairs a
 * type code with the matching delegate. onTouch casts the delegate back according to that code.
 * The constructor is private, so only the factories create instances and each code always arrives
 * with the delegate type its cast expects.
 */
package net.evvotec.anymeeting.extensions.ui

import android.view.MotionEvent
import android.view.View
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment
import net.evvotec.sip.ui.ReplySwipeCallback

class FragmentTouchListener private constructor(
    private val type: Int,
    private val delegate: Any
) : View.OnTouchListener {

    companion object {
        const val USER_CHECKED_LISTENER = 0
        const val SEARCH_TOOLBAR_REQUEST_FOCUS = 1
        const val PAGER_MEETING_HANDLE_TOUCH = 2
        const val SWIPE_CALLBACK_SETUP_SWIPE = 3

        fun fromUserCheckedListener(delegate: UserCheckedChangeListener) =
            FragmentTouchListener(
                USER_CHECKED_LISTENER,
                delegate
            )

        fun fromSearchToolbarRequestFocus(delegate: (View, MotionEvent) -> Boolean) =
            FragmentTouchListener(
                SEARCH_TOOLBAR_REQUEST_FOCUS,
                delegate
            )

        fun fromPagerMeetingHandleTouch(delegate: PagerMeetingFragment) =
            FragmentTouchListener(
                PAGER_MEETING_HANDLE_TOUCH,
                delegate
            )

        fun fromSetupSwipe(delegate: ReplySwipeCallback) =
            FragmentTouchListener(
                SWIPE_CALLBACK_SETUP_SWIPE,
                delegate
            )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The function and pager cases return their handler's result. The checked-listener and
        // swipe cases only record state and return false, so the view still gets the touch.
        return when (type) {
            // Marks the next check change as user-made. UserCheckedChangeListener then forwards
            // one change and clears the flag.
            USER_CHECKED_LISTENER -> (delegate as UserCheckedChangeListener).apply {
                userTouched = true
            }.run { false }
            SEARCH_TOOLBAR_REQUEST_FOCUS ->
                (delegate as (View, MotionEvent) -> Boolean).invoke(v, event)
            PAGER_MEETING_HANDLE_TOUCH ->
                PagerMeetingFragment.handleTouch(delegate as PagerMeetingFragment, v, event)
            else -> (delegate as ReplySwipeCallback).apply {
                // True only when the gesture ends by lift or cancel; any other action, such as a
                // move, sets it back to false.
                replyTriggered = event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP
            }.run { false }
        }
    }
}
