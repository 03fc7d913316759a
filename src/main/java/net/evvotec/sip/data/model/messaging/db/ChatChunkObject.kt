/*
 * Data class bounding one range of a chat by begin and end date and uid.
 */
package net.evvotec.sip.data.model.messaging.db

data class ChatChunkObject(
    val id: Long,
    val chatJid: String,
    val beginDate: Long,
    val beginUid: String,
    val endDate: Long,
    val endUid: String,
    val isLastChunk: Boolean
)
