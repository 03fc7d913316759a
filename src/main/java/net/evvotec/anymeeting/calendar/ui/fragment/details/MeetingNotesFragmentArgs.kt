/*
 * Rebuilds the notes screen's arguments from a Bundle. A missing "arg_notes" key and a
 * present-but-null value each throw IllegalArgumentException, so a built instance always holds a
 * non-null string.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeetingNotesFragmentArgs(
    val argNotes: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeetingNotesFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel its contents with this
            // module's classes.
            bundle.classLoader = MeetingNotesFragmentArgs::class.java.classLoader
            val __argNotes : String?
            if (bundle.containsKey("arg_notes")) {
                // A key that is present but holds null is reported separately from a missing key.
                __argNotes = bundle.getString("arg_notes")
                if (__argNotes == null) {
                    throw IllegalArgumentException("Argument \"arg_notes\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_notes\" is missing and does not have an android:defaultValue")
            }
            return MeetingNotesFragmentArgs(__argNotes)
        }
    }
}
