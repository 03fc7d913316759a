/*
 * Presents an upstream flow of raw chat message lists as a flow of domain chat message lists. Each
 * collect call collects upstream through a new ChatMessageMappingCollector that uses the given
 * mapper.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper

class ChatMessageMappingFlow(
    private val upstream: Flow<List<ChatMessage>>,
    private val mapper: MeetingChatDataMapper
) : Flow<List<net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage>> {

    override suspend fun collect(
        collector: FlowCollector<List<net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage>>
    ) {
        upstream.collect(ChatMessageMappingCollector(collector, mapper))
    }
}
