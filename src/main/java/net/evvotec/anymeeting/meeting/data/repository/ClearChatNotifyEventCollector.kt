/*
 * Maps each Unit signal from upstream to an Event holding true.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.extensions.livedata.Event

class ClearChatNotifyEventCollector(
    private val downstream: FlowCollector<Event<Boolean>>
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // A new Event is built for every signal, so repeated signals arrive as separate events.
        downstream.emit(Event(true))
    }
}
