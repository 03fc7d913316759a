/*
 * Exposes a flow of Unit signals as a flow of Event(true) values by collecting the upstream
 * through ClearChatNotifyEventCollector whenever a caller collects this flow.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.extensions.livedata.Event

class ClearChatNotifyEventFlow(
    private val upstream: Flow<Unit>,
) : Flow<Event<Boolean>> {

    override suspend fun collect(
        collector: FlowCollector<Event<Boolean>>
    ) {
        upstream.collect(
            ClearChatNotifyEventCollector(collector)
        )
    }
}
