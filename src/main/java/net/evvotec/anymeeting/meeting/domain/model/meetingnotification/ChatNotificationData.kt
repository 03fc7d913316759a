/*
 * Serializable chat message payload with optional sender details and a private flag.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification

import java.io.Serializable

data class ChatNotificationData(
    val attendantId: Long?,
    val avatar: String?,
    val name: String?,
    val text: String,
    val time: Long,
    val isPrivate: Boolean,
) : Serializable
