/*
 * Carries a device address and name through Android parcels, writing and reading the two strings
 * in the same order.
 */
package net.evvotec.sip.service

import android.os.Parcel
import android.os.Parcelable

data class ConnectedDevice(val address: String, val name: String) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<ConnectedDevice> {
        override fun createFromParcel(parcel: Parcel) =
            ConnectedDevice(parcel.readString().orEmpty(), parcel.readString().orEmpty())

        override fun newArray(size: Int): Array<ConnectedDevice?> = arrayOfNulls(size)
    }
}
