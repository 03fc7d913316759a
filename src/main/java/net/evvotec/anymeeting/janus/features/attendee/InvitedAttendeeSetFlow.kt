/*
 * Exposes the invited attendee state as Set<InvitedAttendee> by unwrapping each upstream
 * ValuesList into its list property on the way downstream.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

class InvitedAttendeeSetFlow(private val upstream: Flow<ValuesList<InvitedAttendee>>) : Flow<Set<InvitedAttendee>> {
    override suspend fun collect(collector: FlowCollector<Set<InvitedAttendee>>) {
        // Nothing runs until collected. Each collect subscribes upstream with its own Collector,
        // and a suspending downstream emit also suspends the upstream.
        upstream.collect(Collector(collector))
    }

    // Emits the underlying set of each upstream ValuesList
    private class Collector(private val downstream: FlowCollector<Set<InvitedAttendee>>) :
        FlowCollector<ValuesList<InvitedAttendee>> {
        override suspend fun emit(value: ValuesList<InvitedAttendee>) {
            downstream.emit(value.list)
        }
    }
}
