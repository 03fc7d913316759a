/*
 * Wraps a flow of outgoing chat message lists so that collectors receive lists of
 * UndeliveredChatMessage instead. Each collect call collects upstream through a new
 * UndeliveredChatMappingCollector built with the same mapper.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageToSend
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.domain.model.chat.UndeliveredChatMessage

class UndeliveredChatMappingFlow(
    private val upstream: Flow<List<ChatMessageToSend>>,
    private val mapper: MeetingChatDataMapper
) : Flow<List<UndeliveredChatMessage>> {

    override suspend fun collect(collector: FlowCollector<List<UndeliveredChatMessage>>) {
        upstream.collect(UndeliveredChatMappingCollector(collector, mapper))
    }
}
