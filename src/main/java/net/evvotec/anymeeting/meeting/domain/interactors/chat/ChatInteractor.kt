package net.evvotec.anymeeting.meeting.domain.interactors.chat

import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository

class ChatInteractor(
    private val meetingRepository: IMeetingRepository
) : IChatInteractor {

    /**
     * Kept here rather than in the repository; it has no value until a caller sets one.
     */
    override val selectedRecipient: MutableLiveData<ChatRecipient?> = MutableLiveData()

    /**
     * Getters hand back the repository's LiveData directly, so all observers share one stream.
     */
    override fun getRecipients() =
        meetingRepository.getTimerState()

    override fun getMessages() =
        meetingRepository.getEncryptionState()

    override fun getPrivateMessages() =
        meetingRepository.getRoster()

    override fun getPublicMessages() =
        meetingRepository.getCallState()

    override fun getUnreadCount() =
        meetingRepository.getErrors()

    override fun getTypingUsers() =
        meetingRepository.getEvents()

    /**
     * hours is passed on unchanged, with no range check here.
     */
    override fun setHistoryLength(hours: Long)  =
        meetingRepository.setStartTime(hours)

    override fun setRecipient(recipient: ChatRecipient?) =
        meetingRepository.setChatRecipient(recipient)

    override suspend fun loadHistory()  =
        meetingRepository.fetchMeetingTime()

    override suspend fun sendMessage(text: String, sendPrivate: ChatRecipient?) =
        meetingRepository.sendMessageTo(text, sendPrivate)

    override suspend fun clearChat() =
        meetingRepository.resetAudio()
}
