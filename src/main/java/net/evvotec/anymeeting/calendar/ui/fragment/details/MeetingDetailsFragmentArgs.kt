/*
 * Holds the arguments for the meeting details screen. They are a required MeetingItem under
 * "arg_item" and a required flag under "arg_full_reload", both read from a Bundle. fromBundle
 * checks the item first, then the flag. A missing key or a null item throws
 * IllegalArgumentException. A MeetingItem class that is neither Parcelable nor Serializable throws
 * UnsupportedOperationException.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import net.evvotec.anymeeting.calendar.domain.model.conference.MeetingItem

data class MeetingDetailsFragmentArgs(
    val argItem: MeetingItem,
    val argFullReload: Boolean
) : NavArgs {
    companion object {
        @Suppress("unchecked_cast", "deprecation")
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeetingDetailsFragmentArgs {
            // Sets the class loader so the MeetingItem can be rebuilt from the parcel.
            bundle.setClassLoader(MeetingDetailsFragmentArgs::class.java.classLoader)
            val __argItem : MeetingItem?
            if (bundle.containsKey("arg_item")) {
                if (Parcelable::class.java.isAssignableFrom(MeetingItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(MeetingItem::class.java)) {
                    // If the stored value is not a MeetingItem, this cast throws
                    // ClassCastException.
                    __argItem = bundle.get("arg_item") as MeetingItem?
                } else {
                    throw UnsupportedOperationException(MeetingItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__argItem == null) {
                    throw IllegalArgumentException("Argument \"arg_item\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"arg_item\" is missing and does not have an android:defaultValue")
            }
            val __argFullReload : Boolean
            // The key is checked before reading because getBoolean returns false for a missing
            // key. Without this check, an absent flag would be read as false instead of being
            // reported as missing.
            if (bundle.containsKey("arg_full_reload")) {
                __argFullReload = bundle.getBoolean("arg_full_reload")
            } else {
                throw IllegalArgumentException("Required argument \"arg_full_reload\" is missing and does not have an android:defaultValue")
            }
            return MeetingDetailsFragmentArgs(__argItem, __argFullReload)
        }
    }
}
