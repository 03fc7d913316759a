/*
 * Adapts a flow of ValuesList<Attendant> into a flow of Set<Attendant> by unwrapping each item as
 * it passes through.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ValuesList

class AttendantSetFlow(private val upstream: Flow<ValuesList<Attendant>>) : Flow<Set<Attendant>> {
    override suspend fun collect(collector: FlowCollector<Set<Attendant>>) {
        // Nothing runs until a collector arrives, and each collect call subscribes to upstream
        // anew with its own Collector.
        upstream.collect(Collector(collector))
    }

    // Emits the underlying set of each upstream ValuesList
    private class Collector(private val downstream: FlowCollector<Set<Attendant>>) : FlowCollector<ValuesList<Attendant>> {
        override suspend fun emit(value: ValuesList<Attendant>) {
            downstream.emit(value.list)
        }
    }
}
