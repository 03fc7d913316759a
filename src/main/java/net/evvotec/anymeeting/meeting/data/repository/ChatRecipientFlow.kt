/*
 * Wraps a flow of janus chat recipients as a flow of domain chat recipients, and nothing happens
 * until collect is called.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper

class ChatRecipientFlow(
    private val upstream: Flow<ChatRecipient?>,
    private val socketMapper: SocketMapper,
) : Flow<net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient?> {

    override suspend fun collect(
        collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient?>
    ) {
        // Each collect call collects the upstream through a new ChatRecipientCollector bound to
        // this caller's collector, which converts every value.
        upstream.collect(
            ChatRecipientCollector(
                collector,
                socketMapper
            )
        )
    }
}
