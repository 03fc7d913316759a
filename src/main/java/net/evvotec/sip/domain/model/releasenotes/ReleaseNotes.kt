/*
 * Holds the release notes for one version code as a parcelable list of ReleaseNote entries.
 */
package net.evvotec.sip.domain.model.releasenotes

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReleaseNotes(val versionCode: Int, val notes: List<ReleaseNote>) : Parcelable {
    companion object {
        /**
         * A shared instance with version code -1 and no notes; data class equality makes any
         * instance with those values equal to it.
         */
        val EMPTY = ReleaseNotes(
            versionCode = -1,
            notes = emptyList()
        )
    }
}
