package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface IRtcDataChannel {
    val state: Flow<State>
    val messages: SharedFlow<ByteArray>
    /**
     * Bytes queued but not yet sent. Callers can check this before calling send.
     */
    fun getBufferedAmount(): Long
    fun send(data: ByteArray)

    enum class State {
        CONNECTING,
        OPEN,
        CLOSED,
    }
}
