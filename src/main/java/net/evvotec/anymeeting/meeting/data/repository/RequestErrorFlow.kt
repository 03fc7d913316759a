/*
 * Maps a flow of nullable socket RequestErrors to nullable domain RequestErrors. Each collect
 * starts a fresh collection of flow1 through a RequestErrorCollector built with the stored mapper.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError

class RequestErrorFlow(
    private val flow1: Flow<net.evvotec.anymeeting.janus.data.model.errors.RequestError?>,
    private val mapper: SocketMapper,
) : Flow<RequestError?> {

    override suspend fun collect(
        collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.exceptions.RequestError?>,
    ) {
        val collector2 = RequestErrorCollector(collector, mapper)
        flow1.collect(collector2)
    }
}
