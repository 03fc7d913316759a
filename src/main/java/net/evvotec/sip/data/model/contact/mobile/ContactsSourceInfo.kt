/*
 * Holds two nullable flags that Gson fills from the JSON keys isPrimary and otherPrimary, read
 * through getter functions and compared by value in equals and hashCode.
 */
package net.evvotec.sip.data.model.contact.mobile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContactsSourceInfo {
    @SerializedName("isPrimary")
    @Expose
    private var isCurrentDeviceContactsSource: Boolean? = null

    @SerializedName("otherPrimary")
    @Expose
    private var hasOtherContactsSourceDevices: Boolean? = null

    fun isCurrentDeviceContactsSource() = isCurrentDeviceContactsSource

    fun hasOtherContactsSourceDevices() = hasOtherContactsSourceDevices

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ContactsSourceInfo) return false

        if (isCurrentDeviceContactsSource != other.isCurrentDeviceContactsSource) return false
        if (hasOtherContactsSourceDevices != other.hasOtherContactsSourceDevices) return false

        return true
    }

    override fun hashCode(): Int {
        // The nullable hashCode extension gives 0 for null; with both flags true the result is
        // 1231*31+1231 = 39392.
        var result = isCurrentDeviceContactsSource.hashCode()
        result = 31 * result + hasOtherContactsSourceDevices.hashCode()
        return result
    }

    override fun toString() =
        "ContactsSourceInfo(isCurrentDeviceContactsSource=$isCurrentDeviceContactsSource, hasOtherContactsSourceDevices=$hasOtherContactsSourceDevices)"
}
