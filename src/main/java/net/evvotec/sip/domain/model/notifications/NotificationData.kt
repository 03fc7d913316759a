/*
 * Parcelable notification payload holding an action type, an action and a Bundle of extras.
 * putSerializableExtra writes into that Bundle in place.
 */
package net.evvotec.sip.domain.model.notifications

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.compose.runtime.internal.StabilityInferred

import java.io.Serializable

import kotlinx.parcelize.Parcelize

@Parcelize
@StabilityInferred(parameters = 0)
data class NotificationData(
    var actionType: NotificationActionType = NotificationActionType.EMPTY,
    var action: NotificationAction = NotificationAction.EMPTY,
    val extras: Bundle = Bundle(),
) : Parcelable {
    fun putSerializableExtra(key: String?, extra: Serializable) {
        extras.putSerializable(key, extra)
    }

    companion object {
        /**
         * EMPTY is one shared instance with var fields and a mutable bundle, so changes made
         * through it reach every user of EMPTY.
         */
        @JvmField
        val EMPTY = NotificationData()
    }
}
