package com.daldevo.usip.sdk.data.datasource.storage

import com.daldevo.usip.sdk.domain.audio.AudioMediaState
import com.daldevo.usip.sdk.domain.exception.USipException
import kotlin.time.Duration

/**
 * waitForMediaState suspends and throws TimeoutException if the state does not arrive within
 * timeMs.
 */
interface MediaStorage {

    /**
     * Sets the [newState] value.
     */
    fun setMediaState(newState: AudioMediaState)

    /**
     * Waits for the media state of the call with [callId], up to [timeMs].
     */
    @Throws(USipException.TimeoutException::class)
    suspend fun getNextAudioMediaState(callId: Int, timeout: Duration): AudioMediaState
}
