package net.evvotec.anymeeting.meeting.ui.features.pager

import androidx.lifecycle.Observer

/**
 * Routes each value by selector.
 */
class FunctionObserver <T>(
    private val selector: Int, private val function: (T) -> Unit
): Observer<T> {

    override fun onChanged(value: T) {
        when (selector) {
            // Selectors 0 to 19 go through the matching PagerMeetingFragment forwarder.
            0 -> PagerMeetingFragment.forwardObserver0(function, value)
            1 -> PagerMeetingFragment.forwardObserver1(function, value)
            2 -> PagerMeetingFragment.forwardObserver2(function, value)
            3 -> PagerMeetingFragment.forwardObserver3(function, value)
            4 -> PagerMeetingFragment.forwardObserver4(function, value)
            5 -> PagerMeetingFragment.forwardObserver5(function, value)
            6 -> PagerMeetingFragment.forwardObserver6(function, value)
            7 -> PagerMeetingFragment.forwardObserver7(function, value)
            8 -> PagerMeetingFragment.forwardObserver8(function, value)
            9 -> PagerMeetingFragment.forwardObserver9(function, value)
            10 -> PagerMeetingFragment.forwardObserver10(function, value)
            11 -> PagerMeetingFragment.forwardObserver11(function, value)
            12 -> PagerMeetingFragment.forwardObserver12(function, value)
            13 -> PagerMeetingFragment.forwardObserver13(function, value)
            14 -> PagerMeetingFragment.forwardObserver14(function, value)
            15 -> PagerMeetingFragment.forwardObserver15(function, value)
            16 -> PagerMeetingFragment.forwardObserver16(function, value)
            17 -> PagerMeetingFragment.forwardObserver17(function, value)
            18 -> PagerMeetingFragment.forwardObserver18(function, value)
            19 -> PagerMeetingFragment.forwardObserver19(function, value)
            else -> function.invoke(value)
        }
    }
}
