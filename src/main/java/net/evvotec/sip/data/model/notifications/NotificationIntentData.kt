/*
 * Parcelable carrier of a notification action type, an action and a Bundle of extras; putExtra
 * writes Serializable values into that same Bundle instance.
 */
package net.evvotec.sip.data.model.notifications

import android.os.Bundle
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import java.io.Serializable

@Parcelize
data class NotificationIntentData(
    var actionType: NotificationActionType,
    var action: NotificationAction,
    val extras: Bundle
) : Parcelable {

    /**
     * Both fields start as EMPTY and only actionType is overwritten afterwards, so action stays
     * EMPTY.
     */
    constructor(actionType: NotificationActionType) : this(NotificationActionType.EMPTY, NotificationAction.EMPTY, Bundle()) {
        this.actionType = actionType
    }

    fun putExtra(key: String?, extra: Serializable) {
        extras.putSerializable(key, extra)
    }
}
