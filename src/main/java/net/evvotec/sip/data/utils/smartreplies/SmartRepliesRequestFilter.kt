/*
 * Decides, from the current chat items, whether to request smart replies.
 */
package net.evvotec.sip.data.utils.smartreplies

import net.evvotec.sip.ui.mvp.model.chat.ChatItem

interface SmartRepliesRequestFilter {
    fun filter(items: List<ChatItem>): SmartRepliesRequestFilterResult
}
