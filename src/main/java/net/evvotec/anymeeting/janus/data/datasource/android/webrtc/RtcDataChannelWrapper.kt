/*
 * Adapts a WebRTC DataChannel to IRtcDataChannel by registering itself as the channel's observer,
 * decoding incoming buffers as UTF-8 strings into a message flow, and signalling state changes as
 * Unit events that ChannelStateFlow maps to states. One counter covers both received and sent
 * messages, and the observer is unregistered once the channel reports CLOSED.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.DataChannel
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.logger.AppLogger

class RtcDataChannelWrapper(
    val logger: AppLogger,
    val channel: DataChannel
) : IRtcDataChannel, DataChannel.Observer {
    private val stateChanges = createSharedFlow<Unit>()

    override val state: Flow<IRtcDataChannel.State> = ChannelStateFlow(stateChanges, this)
    /**
     * Replays the latest message to new collectors, and because the oldest message is dropped when
     * the buffer is full, tryEmit here does not fail.
     */
    override val messages = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        channel.registerObserver(this)
    }

    override var messageCount: Long = 0L

    override fun onBufferedAmountChange(previousAmount: Long) = Unit

    override fun onMessage(buffer: DataChannel.Buffer?) {
        buffer?.data?.let {
            messageCount++
            val msg = StandardCharsets.UTF_8.decode(it).toString()
            messages.tryEmit(msg)
        }
    }

    override fun onStateChange() {
        stateChanges.tryEmit(Unit)

        // Reading the channel state may throw, so that check is wrapped and any failure is
        // ignored.
        runCatching {
            if (channel.state() == DataChannel.State.CLOSED) {
                channel.unregisterObserver()
                logger.d("Data channel released")
            }
        }
    }

    override fun send(data: ByteArray) {
        messageCount++
        channel.send(DataChannel.Buffer(ByteBuffer.wrap(data), false))
    }
}
