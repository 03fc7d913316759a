/*
 * Chat use cases forwarded to the meeting repository, which owns the messages, history, unread
 * counters and active recipient. The one piece of state kept here is selectedRecipient, a separate
 * LiveData that setRecipient does not touch.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.chat

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

class ChatInteractor(
    private val meetingRepository: IMeetingRepository
) : IChatInteractor {

    /**
     * Starts with no value. Callers set it themselves, and it is not synchronised with
     * getRecipient().
     */
    override val selectedRecipient: MutableLiveData<ChatRecipient?> = MutableLiveData()

    override fun getUnreadCount() =
        meetingRepository.getUnreadCount()

    override fun getRecipient() =
        meetingRepository.getChatRecipient()

    override fun getPrivateChatState() =
        meetingRepository.getPrivateChatState()

    override fun getUnreadState() =
        meetingRepository.getUnreadState()

    override fun getHistory() =
        meetingRepository.getChatHistory()

    override fun getMessages() =
        meetingRepository.getMessages()

    /**
     * messageTime is passed on unchanged, with no range check here.
     */
    override fun setLastReadMessageTime(messageTime: Long)  =
        meetingRepository.setLastReadMessageTime(messageTime)

    override fun setRecipient(recipient: ChatRecipient?) =
        meetingRepository.setChatRecipient(recipient)

    override suspend fun loadHistory()  =
        meetingRepository.loadChatHistory()

    /**
     * A null sendPrivate is passed through as-is to sendMessageTo.
     */
    override suspend fun sendMessage(text: String, sendPrivate: ChatRecipient?) =
        meetingRepository.sendMessageTo(text, sendPrivate)

    override suspend fun clearChat() =
        meetingRepository.clearChat()
}
