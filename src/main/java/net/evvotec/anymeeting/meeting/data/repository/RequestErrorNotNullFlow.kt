/*
 * Builds a stream of actual errors on top of RequestErrorFlow. Upstream values pass through the
 * socket-to-domain mapping first, then RequestErrorNotNullCollector removes the nulls.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError

class RequestErrorNotNullFlow(
    private val flow1: RequestErrorFlow,
) : Flow<RequestError> {

    override suspend fun collect(
        collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.exceptions.RequestError>,
    ) {
        val collector2 = RequestErrorNotNullCollector(collector)
        flow1.collect(collector2)
    }
}
