/*
 * Chat contract: LiveData getters with unchecked element types for recipient, unread and
 * private-chat state, history and messages, setters for read time and recipient, and suspend calls
 * for sending, loading history and clearing.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient

interface IChatInteractor {
    fun getRecipient(): LiveData<*>
    fun getUnreadState(): LiveData<*>
    fun getPrivateChatState(): LiveData<*>
    fun getHistory(): LiveData<*>
    fun getUnreadCount(): LiveData<*>
    fun getMessages(): LiveData<*>
    fun setLastReadMessageTime(messageTime: Long)
    fun setRecipient(recipient: ChatRecipient?)
    suspend fun sendMessage(text: String,sendPrivate: ChatRecipient?)
    suspend fun loadHistory()
    suspend fun clearChat()

    val selectedRecipient: MutableLiveData<ChatRecipient?>
}
