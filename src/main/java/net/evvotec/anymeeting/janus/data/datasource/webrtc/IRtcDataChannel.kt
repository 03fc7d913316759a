package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface IRtcDataChannel {
    val state: Flow<State>
    val messages: SharedFlow<String>
    /**
     * Messages received and sent on this channel so far.
     */
    val messageCount: Long
    fun send(data: ByteArray)

    enum class State {
        CONNECTING,
        OPEN,
        CLOSED,
    }
}
