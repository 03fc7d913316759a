/*
 * Maps stored draft entries to domain ChatMessageDraft objects and back, using DbMessageDataMapper
 * to rebuild the message being replied to.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.model.messaging.db.ChatMessageDraftEntry
import net.evvotec.sip.data.model.messaging.db.MessageEntry
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.ChatMessageDraft

@UserScope
class ChatDraftMapper(private val dbMessageMapper: DbMessageDataMapper) {

    /**
     * The stored draft keeps no attachments; the reply, when given, is mapped to a domain message.
     */
    fun toDraft(entry: ChatMessageDraftEntry, chatJid: String, reply: MessageEntry?): ChatMessageDraft =
        ChatMessageDraft(chatJid, entry.timestamp, entry.text, emptyList(), reply?.let { dbMessageMapper.toMessage(it, null) })

    /**
     * Only the reply's id is stored, so the caller has to load that MessageEntry again and pass it
     * to toDraft. Attachments are not saved either.
     */
    fun toEntry(chatJid: String, draft: ChatMessageDraft): ChatMessageDraftEntry =
        ChatMessageDraftEntry(draft.timestamp, chatJid, draft.text, draft.replyingMessage?.id)
}
