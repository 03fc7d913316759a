/*
 * Chat feature contract. Most observers are typed Flow<*> or SharedFlow<*>, so callers see no
 * element type. Loading history and sending suspend, while recipient selection, clearing and read
 * marking do not.
 */
package net.evvotec.anymeeting.janus.features.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageToSend
import net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient
import net.evvotec.anymeeting.janus.features.IManager

interface IChatManager : IManager {
    fun observeUnreadState(): Flow<*>
    fun observeUnreadCount(): Flow<*>
    fun observeHistory(): Flow<*>
    fun observeMessages(): Flow<*>
    fun messageEvents(): SharedFlow<*>
    fun errorEvents(): SharedFlow<*>
    fun observeChatVisibility(): Flow<*>
    suspend fun loadHistory()
    suspend fun sendMessage(message: ChatMessageToSend)
    fun selectRecipient(recipient: ChatRecipient?)
    fun clearChat()
    fun setLastReadMessageId(messageId: Long)
    /**
     * This is a mutable state flow, so anyone holding the manager can read and replace the
     * recipient state.
     */
    val recipientState: MutableStateFlow<*>
}
