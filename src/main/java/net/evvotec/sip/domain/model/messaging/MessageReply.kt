/*
 * Holds the quoted message that a reply points to. Parcelize generates the Parcelable code, so it
 * can be placed in an Intent or a Bundle.
 */
package net.evvotec.sip.domain.model.messaging

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment

@Parcelize
data class MessageReply(
    val id: String,
    val uid: String,
    val subType: MessageSubType,
    val time: Long,
    val from: String,
    val body: String,
    val messageAttachment: MessageAttachment?,
    val version: Int
): Parcelable {
    /**
     * Empty, but it lets extension functions be declared on MessageReply.Companion.
     */
    companion object
}
