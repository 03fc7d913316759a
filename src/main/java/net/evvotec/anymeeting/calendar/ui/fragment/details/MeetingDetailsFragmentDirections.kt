/*
 * Defines the navigation actions that leave the meeting details screen. Each action pairs a
 * destination action id with an argument Bundle, and that Bundle is built only when the navigation
 * component reads it. Callers reach the actions through the companion factory methods, and the
 * private constructor keeps the outer class a pure namespace. The notes action's "arg_notes" key
 * must match what MeetingNotesFragment and MeetingNotesFragmentArgs read back.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import net.evvotec.anymeeting.calendar.R
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails

class MeetingDetailsFragmentDirections private constructor() {
    data class ActionToMeetingAttendeesFragment(
        val argDetails: MeetingDetails
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionToMeetingAttendeesFragment

        /**
         * A fresh Bundle is built on every read, so later changes to one Bundle never leak into
         * another navigation.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked on the class, not the instance, and Parcelable wins over
                // Serializable. If MeetingDetails implemented neither, the failure would surface
                // when navigation reads arguments, not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(MeetingDetails::class.java)) {
                    result.putParcelable("arg_details", argDetails as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(MeetingDetails::class.java)) {
                    result.putSerializable("arg_details", argDetails as Serializable)
                } else {
                    throw UnsupportedOperationException(
                            MeetingDetails::class.java.name + " must implement Parcelable or " +
                                    "Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    data class ActionToMeetingNotesFragment(
        val argNotes: String
    ) : NavDirections {
        override val actionId: Int
            get() = R.id.actionToMeetingNotesFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("arg_notes", argNotes)
                return result
            }
    }

    companion object {
        /**
         * Returns the NavDirections interface so callers depend only on actionId and arguments.
         */
        fun actionToMeetingAttendeesFragment(argDetails: MeetingDetails): NavDirections =
            ActionToMeetingAttendeesFragment(argDetails)

        fun actionToMeetingNotesFragment(argNotes: String): NavDirections =
            ActionToMeetingNotesFragment(argNotes)
    }
}
