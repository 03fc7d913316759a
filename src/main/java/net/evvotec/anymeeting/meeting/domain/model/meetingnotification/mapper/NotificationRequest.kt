/*
 * A Serializable data class holding an Int id, a nullable userId and a required email.
 */
package net.evvotec.anymeeting.meeting.domain.model.meetingnotification.mapper

import java.io.Serializable

data class NotificationRequest (
    val id: Int,
    val userId: String?,
    val email: String
):Serializable
