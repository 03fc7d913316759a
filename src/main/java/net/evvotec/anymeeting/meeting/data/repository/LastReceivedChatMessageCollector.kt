/*
 * Adapts a collector of domain chat messages so it can receive raw chat messages: each incoming
 * message goes through the mapper and is forwarded downstream in the same emit call, one output
 * per input.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage as ChatMessageDomain

class LastReceivedChatMessageCollector(
    val downstream: FlowCollector<ChatMessageDomain?>,
    val mapper: MeetingChatDataMapper
) : FlowCollector<ChatMessage> {
    override suspend fun emit(value: ChatMessage) {
        val domainValue = mapper.toChatMessage(value)
        downstream.emit(domainValue)
    }
}
