/*
 * Bundles an icon drawable ID and title and description string IDs into one parcelable value that
 * can be passed between components.
 */
package net.evvotec.sip.domain.model.releasenotes

import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReleaseNote(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : Parcelable
