package net.evvotec.anymeeting.meeting.ui.features.common.media

import androidx.lifecycle.Observer
import net.evvotec.anymeeting.meeting.ui.features.driving.DrivingFragment
import net.evvotec.anymeeting.meeting.ui.features.e2e.attendee.EndToEndAttendeeFragment
import net.evvotec.anymeeting.meeting.ui.features.notes.MeetingNotesFragment
import net.evvotec.anymeeting.meeting.ui.features.pager.PagerMeetingFragment

// Shared observer; type selects which handler receives the observed value.
public class DispatchObserver(
    val type: Int,
    val callback: (Any?) -> Any?
) : Observer<Any?> {

    /**
     * Types 3, 10–14, 18, 19 and 24 invoke the callback directly. All other types pass the value
     * through a static helper on the named fragment class.
     */
    override fun onChanged(it: Any?) {
        // Any type outside 0–28, including negatives, reaches the else branch and goes to
        // PagerMeetingFragment.sendToObserver.
        when (type) {
            0 -> MediaOptionsFragment.deliverToCallback(callback, it)
            1 -> MediaOptionsFragment.passToCallback(callback, it)
            2 -> MediaOptionsFragment.relayToCallback(callback, it)
            // MediaOptionsMediator uses type 3. The callback's return value is always discarded.
            3 -> callback.invoke(it)
            4 -> DrivingFragment.invokeMicMutedCallback(callback, it)
            5 -> DrivingFragment.invokeIconCallback(callback, it)
            6 -> DrivingFragment.invokeVideoStateCallback(callback, it)
            7 -> DrivingFragment.invokeCanUnmuteCallback(callback, it)
            8 -> DrivingFragment.invokeStatusTextCallback(callback, it)
            9 -> DrivingFragment.invokeTalkingCallback(callback, it)
            10 -> callback.invoke(it)
            11 -> callback.invoke(it)
            12 -> callback.invoke(it)
            13 -> callback.invoke(it)
            14 -> callback.invoke(it)
            15 -> EndToEndAttendeeFragment.invokeProgressObserver(callback, it)
            16 -> EndToEndAttendeeFragment.invokeVisibilityObserver(callback, it)
            17 -> EndToEndAttendeeFragment.invokeEnabledObserver(callback, it)
            18 -> callback.invoke(it)
            19 -> callback.invoke(it)
            20 -> MeetingNotesFragment.dispatchViewCreatedCallback(callback, it)
            21 -> MeetingNotesFragment.dispatchSettingsCallback(callback, it)
            22 -> MeetingNotesFragment.dispatchRecipientCallback(callback, it)
            23 -> MeetingNotesFragment.dispatchNotesEventCallback(callback, it)
            24 -> callback.invoke(it)
            25 -> PagerMeetingFragment.forwardToObserver(callback, it)
            26 -> PagerMeetingFragment.relayToObserver(callback, it)
            27 -> PagerMeetingFragment.passToObserver(callback, it)
            28 -> PagerMeetingFragment.deliverToObserver(callback, it)
            else -> PagerMeetingFragment.sendToObserver(callback, it)
        }
    }
}
