package net.evvotec.sip.domain.model.gcm

import java.io.Serializable

/**
 * A voicemail push: the voicemail's id (-1 when the push has none), the unread count on the
 * server, and the sender's number and display name.
 */
data class VoicemailGcmData(
    val id: Int,
    val totalUnreadCount: Int,
    val sender: String,
    val senderName: String?,
) : Serializable
