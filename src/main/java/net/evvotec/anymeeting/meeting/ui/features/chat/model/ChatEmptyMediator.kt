/*
 * Reports true while neither the delivered nor the undelivered message list holds anything. It
 * combines the two sources through cached flags, and each source's observer updates its own flag
 * before recomputing the result.
 */
package net.evvotec.anymeeting.meeting.ui.features.chat.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.chat.UndeliveredChatMessage

class ChatEmptyMediator(
    chatMessageList: LiveData<List<ChatMessage>>,
    undeliveredChatMessageList: LiveData<List<UndeliveredChatMessage>>
) : MediatorLiveData<Boolean>() {

    /**
     * Both flags start false, so until the other source emits, its list counts as empty.
     */
    private var hasChatMessages = false
    private var hasUndeliveredMessages = false

    init {
        addSource(chatMessageList) {
            // A null list counts as empty, the same as an empty one.
            hasChatMessages = !it.isNullOrEmpty()
            value = !hasChatMessages && !hasUndeliveredMessages
        }

        addSource(undeliveredChatMessageList) {
            hasUndeliveredMessages = !it.isNullOrEmpty()
            value = !hasChatMessages && !hasUndeliveredMessages
        }
    }
}
