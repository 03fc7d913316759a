/*
 * Records one status change for a message in a chat, with its time and whether the status came
 * from the other side. toString formats the time through TimeUtils.
 */
package net.evvotec.sip.data.model.messaging.db

import net.evvotec.sipdata.utils.time.TimeUtils

class MessageStatusEntry(
    val messageId: String,
    override val chatJid: String,
    val time: Long,
    val isIncomingStatus: Boolean,
    val status: MessageStatus
) : IChatJidProvider {
    override fun toString(): String {
        return "[messageId:$messageId, chatJid:$chatJid, isIncomingStatus:$isIncomingStatus, " +
            "status:$status, timestamp:${TimeUtils.formatDateTimePrinted(time)}]"
    }
}
