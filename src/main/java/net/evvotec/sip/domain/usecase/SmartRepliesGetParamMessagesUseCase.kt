/*
 * Converts a list of chat items into smart-reply parameter messages and returns them as a
 * java.util.ArrayList.
 */
package net.evvotec.sip.domain.usecase

import net.evvotec.sip.domain.model.smartreplies.SmartRepliesParamMessage
import net.evvotec.sip.ui.mvp.model.chat.ChatItem

import java.util.ArrayList

interface SmartRepliesGetParamMessagesUseCase {
    fun getSmartRepliesParamMessages(items: List<ChatItem>): ArrayList<SmartRepliesParamMessage>
}
