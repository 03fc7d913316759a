/*
 * Turns each list of outgoing chat messages into UndeliveredChatMessage values and emits the list
 * downstream. Every input message yields one output, so order and count stay the same.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageToSend
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.domain.model.chat.UndeliveredChatMessage

class UndeliveredChatMappingCollector(
    private val collector: FlowCollector<List<UndeliveredChatMessage>>,
    private val mapper: MeetingChatDataMapper
) : FlowCollector<List<ChatMessageToSend>> {

    override suspend fun emit(value: List<ChatMessageToSend>) {
        collector.emit(
            value.map {
                // Only the message text goes through transformMessageEmojisToUnicode, and the time
                // is passed through unchanged.
                UndeliveredChatMessage(
                    message = mapper.transformMessageEmojisToUnicode(it.message),
                    time = it.time
                )
            }
        )
    }

}
