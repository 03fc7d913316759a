/*
 * Maps each list of raw chat messages to domain chat messages and emits the result downstream.
 * Entries for which toChatMessage returns null are dropped, so the emitted list can be shorter
 * than the input.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper

class ChatMessageMappingCollector(
    private val collector: FlowCollector<List<net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage>>,
    private val mapper: MeetingChatDataMapper
): FlowCollector<List<ChatMessage>> {
    override suspend fun emit(value: List<ChatMessage>) {
        collector.emit(
            value.mapNotNull { mapper.toChatMessage(it) }
        )
    }
}
