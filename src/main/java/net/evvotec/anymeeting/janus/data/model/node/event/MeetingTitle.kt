/*
 * Serializable carrier for a meeting's new title, a non-null string.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.Serializable

@Serializable
data class MeetingTitle(
    val newMeetingTitle: String
)
