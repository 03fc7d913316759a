package net.evvotec.anymeeting.calendar.ui.features.settings.model

import androidx.lifecycle.Observer
import net.evvotec.anymeeting.calendar.ui.fragment.CalendarFragment
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingAttendeesFragment
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingDetailsFragment
import net.evvotec.anymeeting.calendar.ui.fragment.details.MeetingNotesFragment

/**
 * Observer that passes each value, together with the callback, to a handler chosen by selector.
 */
class DispatchObserver<T> constructor(val selector: Int, val callback: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        // Selector 0 calls the callback directly. Selectors 1 to 28 go to the fragment helpers
        // below.
        when (selector) {
            0 -> {
                (callback)(value)
            }
            // Selectors 1 to 12 map in order to forwardToCallback7 through 18, while 13 and 14 map
            // to 5 and 6.
            1 -> {
                CalendarFragment.forwardToCallback7(callback, value)
            }
            2 -> {
                CalendarFragment.forwardToCallback8(callback, value)
            }
            3 -> {
                CalendarFragment.forwardToCallback9(callback, value)
            }
            4 -> {
                CalendarFragment.forwardToCallback10(callback, value)
            }
            5 -> {
                CalendarFragment.forwardToCallback11(callback, value)
            }
            6 -> {
                CalendarFragment.forwardToCallback12(callback, value)
            }
            7 -> {
                CalendarFragment.forwardToCallback13(callback, value)
            }
            8 -> {
                CalendarFragment.forwardToCallback14(callback, value)
            }
            9 -> {
                CalendarFragment.forwardToCallback15(callback, value)
            }
            10 -> {
                CalendarFragment.forwardToCallback16(callback, value)
            }
            11 -> {
                CalendarFragment.forwardToCallback17(callback, value)
            }
            12 -> {
                CalendarFragment.forwardToCallback18(callback, value)
            }
            13 -> {
                CalendarFragment.forwardToCallback5(callback, value)
            }
            14 -> {
                CalendarFragment.forwardToCallback6(callback, value)
            }
            // Selectors 15 to 18 go to the attendees fragment helpers, and 19 to 28 go to the
            // details fragment helpers.
            15 -> {
                MeetingAttendeesFragment.invokeCallback0(callback, value)
            }
            16 -> {
                MeetingAttendeesFragment.invokeCallback1(callback, value)
            }
            17 -> {
                MeetingAttendeesFragment.invokeCallback2(callback, value)
            }
            18 -> {
                MeetingAttendeesFragment.invokeCallback3(callback, value)
            }
            19 -> {
                MeetingDetailsFragment.handleAttendeeText(callback, value)
            }
            20 -> {
                MeetingDetailsFragment.handleAttendeeList(callback, value)
            }
            21 -> {
                MeetingDetailsFragment.handleDescriptionText(callback, value)
            }
            22 -> {
                MeetingDetailsFragment.handleRecordingVisibility(callback, value)
            }
            23 -> {
                MeetingDetailsFragment.handleFeatureState(callback, value)
            }
            24 -> {
                MeetingDetailsFragment.handleToastEvent(callback, value)
            }
            25 -> {
                MeetingDetailsFragment.handleLoadingVisibility(callback, value)
            }
            26 -> {
                MeetingDetailsFragment.handleErrorVisibility(callback, value)
            }
            27 -> {
                MeetingDetailsFragment.handleContentVisibility(callback, value)
            }
            28 -> {
                MeetingDetailsFragment.handleTitleText(callback, value)
            }
            else -> {
                // Any selector not listed, including negative values and values above 28, falls
                // through to the notes fragment handler.
                MeetingNotesFragment.onChangedCallback(callback, value)
            }
        }
    }
}
