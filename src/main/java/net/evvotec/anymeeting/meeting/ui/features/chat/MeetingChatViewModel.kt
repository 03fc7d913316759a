package net.evvotec.anymeeting.meeting.ui.features.chat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.ui.dialog.AlertMessage
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.ui.resources.StringResourceWrapper
import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper
import net.evvotec.anymeeting.janus.data.model.chat.TypingAttendant
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.interactors.chat.IChatInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingConfigInteractor
import net.evvotec.anymeeting.meeting.domain.interactors.meeting.IMeetingInteractor
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.chat.UndeliveredChatMessage
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatEmptyMediator
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatNotificationsEventMediator
import net.evvotec.anymeeting.meeting.ui.features.chat.model.ChatSubtitleMediator
import net.evvotec.anymeeting.meeting.ui.features.chat.model.EmptyViewMediator
import net.evvotec.anymeeting.meeting.ui.model.ConferenceDataMapper

/**
 * Written from MeetingChatFragment's use (the class was missing): the chat list, the undelivered
 * messages, the recipient and the events the chat screen observes.
 */
@Suppress("UNCHECKED_CAST")
class MeetingChatViewModel(
    private val chatInteractor: IChatInteractor,
    mapper: ConferenceDataMapper,
    meetingConfigInteractor: IMeetingConfigInteractor,
    val meetingState: IMeetingInteractor
) : ViewModel() {

    val messages: LiveData<List<ChatMessage>> = chatInteractor.getMessages() as LiveData<List<ChatMessage>>

    /** Messages whose sending failed, newest last. */
    val pendingMessages = MutableLiveData<List<UndeliveredChatMessage>>(listOf())

    val loading = MutableLiveData(false)

    val errorEvent = MutableLiveData<Event<RequestError>>()

    val toastEvent = MutableLiveData<Event<StringWrapper>>()

    val toastWrappedEvent: LiveData<Event<StringWrapper>> =
        ChatNotificationsEventMediator(meetingState.getNotificationEvents())

    // Chat stays available until the host's security settings turn it off.
    val isChatAvailableEvent: LiveData<Boolean> = meetingConfigInteractor.getMeetingSecuritySettings().map { it?.canUseChat != false }

    private val recipient = chatInteractor.getRecipient() as LiveData<ChatRecipient?>

    val privateChatEvent: LiveData<Boolean> = chatInteractor.getPrivateChatState() as LiveData<Boolean>

    val emptyChatEvent: LiveData<Boolean> = EmptyViewMediator(ChatEmptyMediator(messages, pendingMessages), loading)

    val errorStringEvent: LiveData<Boolean> = pendingMessages.map { it.isNotEmpty() }

    val recipientName: LiveData<String?> = recipient.map { it?.name }

    val showClearChatDialogEvent = MutableLiveData<Event<AlertMessage>>()

    private val attendeeCount = MediatorLiveData<Int>().apply {
        addSource(meetingState.getChatState()) { value = it.size }
    }

    /** No typing-users source exists in the meeting layer, so the subtitle shows the attendee count. */
    val subtitle: LiveData<StringWrapper> =
        ChatSubtitleMediator(MutableLiveData<List<TypingAttendant>>(listOf()), attendeeCount)

    val scrollPositionEvent = MutableLiveData<Event<Int>>()

    /** First visible list position, kept while the view is gone. */
    var lastPosition = 0

    var lastTypedText: String? = null

    /** Cleared while the field is cleared by code, so that clearing is not reported as typing. */
    var isTypingFlag = true

    init {
        loading.value = true
        viewModelScope.launch {
            try {
                chatInteractor.loadHistory()
            } catch (e: RequestError) {
                errorEvent.postValue(Event(e))
            } finally {
                loading.postValue(false)
            }
        }
    }

    fun sendMessage(text: String) {
        if (text.isBlank()) return
        viewModelScope.launch {
            try {
                chatInteractor.sendMessage(text, recipient.value)
            } catch (e: RequestError) {
                pendingMessages.postValue(pendingMessages.value.orEmpty() + UndeliveredChatMessage(text, System.currentTimeMillis()))
                errorEvent.postValue(Event(e))
            }
        }
    }

    /** No typing sender exists in the meeting layer yet; the typing state is kept in [lastTypedText]. */
    fun sendTypingEvent() {
    }

    /** Marks everything up to [message] as read; the chat keeps its read mark as a message time. */
    fun updateLastReadMessage(message: ChatMessage) {
        chatInteractor.setLastReadMessageTime(message.time)
    }

    /** A null recipient stands for everyone. */
    fun selectRecipient(recipient: ChatRecipient?) {
        chatInteractor.setRecipient(recipient)
    }

    fun clearChat() {
        viewModelScope.launch {
            try {
                chatInteractor.clearChat()
            } catch (e: RequestError) {
                errorEvent.postValue(Event(e))
            }
        }
    }
}
