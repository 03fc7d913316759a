/*
 * Hands audio media states from a producer to coroutines waiting on one call. setMediaState pushes
 * a state into a shared flow that keeps no replay. getNextAudioMediaState suspends until a state
 * with the matching call id arrives, or until the timeout runs out. A waiter only sees states
 * emitted after it starts collecting, so it must already be waiting when the state is set.
 */
package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.AudioMediaState
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.utils.errors.USimpleSipError
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration

internal class UMediaStorage : MediaStorage {

    /**
     * With one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails; with no
     * collector the state is simply lost.
     */
    private val sharedFlow: MutableSharedFlow<AudioMediaState> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun getNextAudioMediaState(callId: Int, timeout: Duration): AudioMediaState {
        return try {
            withTimeout(timeout) {
                sharedFlow.filter { it.callId == callId }.take(1).first()
            }
        } catch (tce: TimeoutCancellationException) {
            // The timeout is rethrown as the SDK's own exception, so callers get a
            // TimeoutException rather than a coroutine cancellation.
            throw USipException.TimeoutException(
                USimpleSipError("Timeout while waiting next audio media state.", tce)
            )
        }
    }

    override fun setMediaState(state: AudioMediaState) {
        sharedFlow.tryEmit(state)
    }
}
