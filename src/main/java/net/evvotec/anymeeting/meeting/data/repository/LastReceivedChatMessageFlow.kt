/*
 * Cold flow of domain chat messages: every collect call collects the raw source afresh, wrapping
 * the caller's collector in a new LastReceivedChatMessageCollector, so mapping runs in the
 * collecting coroutine with no buffering.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage as ChatMessageDomain

class LastReceivedChatMessageFlow(
    val source: Flow<ChatMessage>,
    val mapper: MeetingChatDataMapper
) : Flow<ChatMessageDomain?> {
    override suspend fun collect(collector: FlowCollector<ChatMessageDomain?>) {
        source.collect(LastReceivedChatMessageCollector(collector, mapper))
    }
}
