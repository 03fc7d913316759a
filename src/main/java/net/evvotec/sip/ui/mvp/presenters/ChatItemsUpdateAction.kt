/*
 * Runs a deferred chat-items update for a ChatPresenter, with the work chosen by kind. Kind 0 maps
 * items into the presenter's pending attachments. Any other kind treats items as ChatItemIds and
 * loads a message page from any segment boundary that an item sits on.
 */
package net.evvotec.sip.ui.mvp.presenters

import net.evvotec.sip.ui.mvp.model.chat.ChatItemIds
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper
import rx.functions.Action0

class ChatItemsUpdateAction(
    val presenter: ChatPresenter,
    val items: List<*>,
    val kind: Int
) : Action0 {

    override fun call() {
        when (kind) {
            0 -> {
                presenter.pendingAttachments = UiChatContactsMapper.mapToUiChatContacts(items)
            }

            else -> {
                (items as List<ChatItemIds>).forEach { item ->
                    val itemId = item.timestamp
                    val chatItemSegments = presenter.chatItemSegments
                    // First segment whose bounds enclose the item
                    val segment = synchronized(chatItemSegments) {
                        chatItemSegments.segments.firstOrNull {
                            it.start.sortKey <= itemId && itemId <= it.end.sortKey
                        }
                    }
                    // Enclosure is tested against sortKey but a boundary against timestamp. For
                    // example, a segment with start timestamp 100 and item 100 loads from the
                    // start sortKey and includes that message. An item whose timestamp equals both
                    // ends triggers both loads.
                    if (segment != null && segment.start.timestamp == itemId) {
                        presenter.loadMessagePage(
                            fromMessageTimestamp = segment.start.sortKey,
                            loadAtStart = false,
                            includeStartMessage = true
                        )
                    }
                    if (segment != null && segment.end.timestamp == itemId) {
                        presenter.loadMessagePage(
                            fromMessageTimestamp = segment.end.sortKey,
                            loadAtStart = false,
                            includeStartMessage = false
                        )
                    }
                }
            }
        }
    }
}
