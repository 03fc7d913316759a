/*
 * Plain outgoing chat message; attendee id and name may be null.
 */
package net.evvotec.anymeeting.janus.data.model.chat

data class ChatMessageToSend(
    val message: String,
    val time: Long,
    val attendeeId: Long?,
    val attendeeName: String?
)
