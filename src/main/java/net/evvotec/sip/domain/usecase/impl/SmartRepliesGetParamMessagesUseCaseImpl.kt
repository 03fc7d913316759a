/*
 * Picks recent chat history to send as smart-reply context. The cap comes from the count use case,
 * which is read once and then cached for the lifetime of this instance.
 */
package net.evvotec.sip.domain.usecase.impl

import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sip.domain.usecase.SmartRepliesGetParamMessagesUseCase
import net.evvotec.sip.domain.usecase.SmartRepliesMessagesLoadCountUseCase
import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem

internal class SmartRepliesGetParamMessagesUseCaseImpl(
    @JvmField val loadCountUseCase: SmartRepliesMessagesLoadCountUseCase
) : SmartRepliesGetParamMessagesUseCase {

    private val loadCountLazy = lazy { loadCountUseCase.invoke() }

    override fun getSmartRepliesParamMessages(
        items: List<ChatItem>,
    ): ArrayList<SmartRepliesParamMessage> {
        val loadCount = loadCountLazy.value
        // A count of 0 or an empty item list yields no params at all.
        val lastHistoryItems = if (loadCount>0 && items.isNotEmpty()) {
            ArrayList<ChatItem>(loadCount).apply {
                // Walks the items from the front, keeping message and attachment items until
                // loadCount are collected; the labelled return leaves the run block and so stops
                // the forEach early.
                run interruptible@{
                    items.forEach { chatItem ->
                        if (chatItem is ChatMessageItem || chatItem is ChatAttachmentItem) {
                            add(chatItem)
                            if (size == loadCount) {
                                return@interruptible
                            }
                        }
                    }
                }
            }
        } else {
            emptyList()
        }
        val params = ArrayList<SmartRepliesParamMessage>()
        // Attachments still count toward the cap but are dropped here, as are messages with empty
        // text or no sender jid, so fewer than loadCount params can result. Example: loadCount 3
        // over [text A, attachment B, empty text C, text D] collects A, B and C, and returns only
        // A.
        lastHistoryItems.forEach { chatItem ->
            val param = when (chatItem) {
                is ChatMessageItem -> {
                    if (!chatItem.text.isNullOrEmpty() && chatItem.userJid.isNotEmpty()) {
                        SmartRepliesParamMessage(
                            chatItem.timestamp,
                            chatItem.id,
                            chatItem.userJid,
                            chatItem.text.orEmpty(),
                            chatItem.isIncoming
                        )
                    } else {
                        null
                    }
                }

                else -> {
                    null
                }
            }
            param?.also {
                params.add(it)
            }
        }
        return params
    }
}
