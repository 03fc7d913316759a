/*
 * Drops null request errors and forwards every non-null one, so the narrower downstream
 * FlowCollector<RequestError> never receives null.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError

class RequestErrorNotNullCollector(
    private val collector: FlowCollector<RequestError>,
) : FlowCollector<RequestError?> {

    override suspend fun emit(value: RequestError?) {
        if (value != null) {
            collector.emit(value)
        }
    }
}
