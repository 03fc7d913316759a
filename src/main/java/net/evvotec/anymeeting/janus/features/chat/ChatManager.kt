package net.evvotec.anymeeting.janus.features.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageToSend
import net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient
import net.evvotec.anymeeting.janus.data.model.chat.SendingChatMessage
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.node.message.chat.MessageChatClear
import net.evvotec.anymeeting.janus.data.model.node.message.chat.RequestChatHistory
import net.evvotec.anymeeting.janus.data.model.node.message.chat.RequestChatSendMessage
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitRequestErrors

/**
 * The meeting chat over the node socket: sends messages, keeps the messages received so far, the
 * selected private recipient and the unread count. The node events it listens to are
 * "chat-message", "chat-history" and "chat-cleared".
 */
internal class ChatManager(
    private val socketConnection: SocketConnection,
) : IChatManager {

    private val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val history = MutableStateFlow<List<ChatMessage>?>(null)
    private val receivedMessages = MutableSharedFlow<ChatMessage>(extraBufferCapacity = 16)
    private val chatCleared = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Time of the newest message the user has seen; later messages from others count as unread.
     */
    private val lastReadMessageTime = MutableStateFlow(0L)

    override val recipientState = MutableStateFlow<ChatRecipient?>(null)

    override fun observeUnreadCount(): Flow<Int> =
        combine(messages, lastReadMessageTime) { list, lastRead ->
            list.count { !it.isUserMessage && (it.time ?: 0L) > lastRead }
        }

    override fun observeUnreadState(): Flow<Boolean> = observeUnreadCount().map { it > 0 }

    override fun observeHistory(): Flow<List<ChatMessage>?> = history

    override fun observeMessages(): Flow<List<ChatMessage>> = messages

    override fun messageEvents(): SharedFlow<ChatMessage> = receivedMessages

    /**
     * One event each time the host clears the chat.
     */
    override fun errorEvents(): SharedFlow<Unit> = chatCleared

    /**
     * True while a private recipient is selected.
     */
    override fun observeChatVisibility(): Flow<Boolean> = recipientState.map { it != null }

    override suspend fun loadHistory() {
        val attendantId = socketConnection.getAttendantLoginInfo()?.attendantId ?: return
        val request = RequestChatHistory(
            "client-event",
            "get-chat-history",
            RequestChatHistory.Data(attendantId.toString(), false)
        )
        socketConnection.sendRequestWithoutResponse(request, false)
            .emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED)
            .collect()
    }

    /**
     * A message with an attendee id goes privately to that attendee. The list gets it when the
     * server passes it back, as a received message.
     */
    override suspend fun sendMessage(message: ChatMessageToSend) {
        val isPrivate = message.attendeeId != null
        val request = RequestChatSendMessage(
            "client-event",
            "chat-message",
            SendingChatMessage(isPrivate, message.message, message.attendeeId)
        )
        val errorType =
            if (isPrivate) RequestError.Type.PRIVATE_MESSAGE_SEND_FAILED else RequestError.Type.USER_ACTION_FAILED
        socketConnection.sendRequestWithoutResponse(request, true)
            .emitRequestErrors(socketConnection.janusMessages, errorType)
            .collect()
    }

    override fun selectRecipient(recipient: ChatRecipient?) {
        recipientState.value = recipient
    }

    /**
     * Clears the chat for everyone; the local list is emptied at once.
     */
    override fun clearChat() {
        messages.value = emptyList()
        socketConnection.routeMessage(MessageChatClear("client-event", "clear-chat", Unit))
    }

    override fun setLastReadMessageId(messageId: Long) {
        lastReadMessageTime.value = messageId
    }

    override fun updatePeers(peers: List<IManager>) = Unit

    override fun bindScope(scope: CoroutineScope) {
        socketConnection.listenNodeEvent<ChatMessage>("chat-message").collectIn(scope) { message ->
            // The server passes each message to every attendee, its sender too.
            message.isUserMessage = message.attendantId == socketConnection.getAttendantLoginInfo()?.attendantId
            messages.update { it + message }
            receivedMessages.emit(message)
        }
        socketConnection.listenNodeEvent<List<ChatMessage>>("chat-history").collectIn(scope) { list ->
            history.value = list
            messages.value = list
        }
        socketConnection.listenNodeMessages("chat-cleared").collectIn(scope) {
            messages.value = emptyList()
            chatCleared.emit(Unit)
        }
    }
}
