/*
 * Takes the first message or attachment in the chat items and decides whether it should trigger a
 * smart-reply request, remembering its id so a repeat of the same item gives Skip.
 */
package net.evvotec.sip.data.utils.smartreplies

import net.evvotec.sip.ui.mvp.model.chat.ChatAttachmentItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageUpdateState

class SmartRepliesRequestFilterImpl : SmartRepliesRequestFilter {
    private var lastItemId: String? = null

    override fun filter(items: List<ChatItem>): SmartRepliesRequestFilterResult {
        // With no message or attachment in the list, returns Skip and leaves the remembered id
        // unchanged.
        val incomingLastItem = items.firstOrNull { it is ChatMessageItem || it is ChatAttachmentItem }
            ?: return SmartRepliesRequestFilterResult.Skip
        val itemState = incomingLastItem.updateState
        val itemId = incomingLastItem.id
        return when {
            // Deleted items are checked first, so they give SkipIncompatibleMessage even when
            // their id matches the remembered one.
            itemState == ChatMessageUpdateState.DELETED -> {
                lastItemId = itemId
                SmartRepliesRequestFilterResult.SkipIncompatibleMessage
            }
            itemId != lastItemId && incomingLastItem.isVisible && incomingLastItem is ChatMessageItem -> {
                lastItemId = itemId
                SmartRepliesRequestFilterResult.Proceed
            }
            // A new attachment or hidden message still updates the remembered id, so passing it
            // again later gives Skip.
            itemId != lastItemId -> {
                lastItemId = itemId
                SmartRepliesRequestFilterResult.SkipIncompatibleMessage
            }
            else -> {
                SmartRepliesRequestFilterResult.Skip
            }
        }
    }
}
