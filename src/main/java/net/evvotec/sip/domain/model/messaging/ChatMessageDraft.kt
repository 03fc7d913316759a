/*
 * Unsent message for one chat. The JID and text are fixed, while the timestamp, attachments and
 * reply target can be reassigned.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment

@StabilityInferred(parameters = 1)
data class ChatMessageDraft(
    val chatJid: String,
    var timestamp: Long,
    val text: String?,
    var attachments: Collection<MessageAttachment>,
    var replyingMessage: Message?
) {
    /**
     * Empty only when the text is null or whitespace and there are no attachments and no reply.
     * For example, text " " alone counts as empty.
     */
    fun isEmpty() = text.isNullOrBlank() && attachments.isEmpty() && replyingMessage == null

    companion object {
        val EMPTY = ChatMessageDraft("", 0, null, emptyList(), null)
    }
}
