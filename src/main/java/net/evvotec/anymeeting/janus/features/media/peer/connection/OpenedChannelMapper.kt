/*
 * Maps a data channel to a flow that emits that same channel each time its state reports OPEN, and
 * nothing for other states.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel

internal class OpenedChannelMapper private constructor() : (IRtcDataChannel) -> Flow<IRtcDataChannel> {

    /**
     * The mapper holds no state, so one shared instance serves every caller.
     */
    companion object {
        val instance = OpenedChannelMapper()
    }

    override fun invoke(channel: IRtcDataChannel): Flow<IRtcDataChannel> {
        return channel.state.flatMapLatest { state ->
            if (state == IRtcDataChannel.State.OPEN) {
                flowOf(channel)
            } else {
                emptyFlow()
            }
        }
    }
}
