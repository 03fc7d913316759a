/*
 * Turns each janus chat recipient into the domain chat recipient and emits it downstream, one
 * output per input, in the same order.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

class ChatRecipientCollector(
    private val downstream: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient?>,
    private val socketMapper: SocketMapper,
) : FlowCollector<ChatRecipient?> {

    override suspend fun emit(value: ChatRecipient?) {
        downstream.emit(
            value?.let {
                // Only id and name are copied; a null input is forwarded as null.
                net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient(it.id, it.name)
            }
        )
    }
}
