/*
 * Sets a draft's attachments to the list it is given and hands back that same draft object, so it
 * can serve as a mapping step; both mode branches do identical work.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.domain.model.messaging.ChatMessageDraft
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment

internal class ChatMessageDraftSetter(
    private val draft: ChatMessageDraft,
    private val mode: Int
) : (List<*>) -> ChatMessageDraft {
    override fun invoke(t: List<*>): ChatMessageDraft {
        return when (mode) {
            0 -> {
                draft.attachments = t as Collection<MessageAttachment>
                draft
            }

            else -> {
                draft.attachments = t as Collection<MessageAttachment>
                draft
            }
        }
    }
}
