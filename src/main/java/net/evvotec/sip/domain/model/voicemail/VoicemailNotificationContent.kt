/*
 * Parcelable voicemail notification payload carrying the sender, a changeable display name and
 * unread counts, parceled by Parcelize.
 */
package net.evvotec.sip.domain.model.voicemail

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class VoicemailNotificationContent(
    val id: Int,
    val sender: String,
    var senderDisplayName: String,
    val totalUnreadCount: Int,
    val unreadNotificationsCount: Int
) : Parcelable
