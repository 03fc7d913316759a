/*
 * Holds the required MeetingDetails argument as a typed value read from a Bundle under
 * "arg_details". fromBundle throws IllegalArgumentException if the key is absent or holds null. It
 * throws UnsupportedOperationException if MeetingDetails is neither Parcelable nor Serializable.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import net.evvotec.anymeeting.calendar.ui.model.MeetingDetails

data class MeetingAttendeesFragmentArgs(
    val argDetails: MeetingDetails
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast", "deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeetingAttendeesFragmentArgs {
            // Sets the class loader so bundle.get can rebuild app classes such as MeetingDetails
            // from the parcel.
            bundle.setClassLoader(MeetingAttendeesFragmentArgs::class.java.classLoader)
            val __argDetails : MeetingDetails?
            if (bundle.containsKey("arg_details")) {
                // This test checks the declared class, not the stored value.
                if (Parcelable::class.java.isAssignableFrom(MeetingDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(MeetingDetails::class.java)) {
                    // If the stored value is of another type, this cast throws ClassCastException.
                    __argDetails = bundle.get("arg_details") as MeetingDetails?
                } else {
                    throw UnsupportedOperationException(MeetingDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argDetails == null) {
                    throw IllegalArgumentException("Argument \"arg_details\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_details\" is missing and does not have an android:defaultValue")
            }
            return MeetingAttendeesFragmentArgs(__argDetails)
        }
    }
}
