/*
 * Cold flow of data channel states: each collector subscribes to the shared trigger flow, and
 * ChannelStateCollector turns every trigger into the channel's current state.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel

internal class ChannelStateFlow(
    private val source: SharedFlow<Unit>,
    private val wrapper: RtcDataChannelWrapper
) : Flow<IRtcDataChannel.State> {
    override suspend fun collect(
        collector: FlowCollector<IRtcDataChannel.State>
    ) = source.collect(ChannelStateCollector(collector, wrapper))
}
