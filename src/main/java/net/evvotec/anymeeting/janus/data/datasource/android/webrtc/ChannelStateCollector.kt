/*
 * Turns each upstream emission into a fresh read of the wrapped data channel's state, maps it to
 * IRtcDataChannel.State, and forwards it downstream.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.DataChannel
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel

internal class ChannelStateCollector<T>(
    private val collector: FlowCollector<IRtcDataChannel.State>,
    private val wrapper: RtcDataChannelWrapper
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The emitted value itself is ignored. If reading the state throws, CLOSED is emitted, and
        // CLOSING also falls into CLOSED.
        val state = runCatching {
            when (wrapper.channel.state()) {
                DataChannel.State.CONNECTING -> IRtcDataChannel.State.CONNECTING
                DataChannel.State.OPEN -> IRtcDataChannel.State.OPEN
                else -> IRtcDataChannel.State.CLOSED
            }
        }.getOrNull() ?: IRtcDataChannel.State.CLOSED

        wrapper.logger.d("dataChannel stateChanged $state ${wrapper.hashCode()}")

        collector.emit(state)
    }
}
