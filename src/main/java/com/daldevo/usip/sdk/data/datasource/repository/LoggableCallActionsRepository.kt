package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import org.pjsip.pjsua2.AudDevManager

/**
 * Decorator over UCallActionsRepository. Only accept, reject and hang-up log the call storage
 * state, each after the delegate returns, so the snapshot reflects the delegate's changes.
 */
class LoggableCallActionsRepository(
    private val actionsRepository: UCallActionsRepository,
    private val logger: CallStorageLogger
) : CallActionsRepository {
    /**
     * Hold and resume return whatever the delegate returns, because their expression bodies take
     * its result type.
     */
    override suspend fun holdCall(callId: Int) =
        actionsRepository.holdCall(callId)

    override suspend fun resumeCall(callId: Int) =
        actionsRepository.resumeCall(callId)

    override suspend fun transferCall(callId: Int, destination: String) {
        actionsRepository.transferCall(callId, destination)
    }

    override suspend fun acceptCall(callId: Int) {
        actionsRepository.acceptCall(callId)

        logger.logCallStorageState("acceptCall(callId: Int) callId = $callId")
    }

    override suspend fun setMicGain(callId: Int, gain: Int) {
        actionsRepository.setMicGain(callId, gain)
    }

    override suspend fun setSpeakerGain(callId: Int, gain: Int) {
        actionsRepository.setSpeakerGain(callId, gain)
    }

    override suspend fun rejectCall(callId: Int, code: Int) {
        actionsRepository.rejectCall(callId, code)

        logger.logCallStorageState("reject(callId: Int, code: Int) callId = $callId, code = $code")
    }

    override suspend fun hangUp(callId: Int) {
        actionsRepository.hangUp(callId)

        logger.logCallStorageState("hangUp(callId: Int) callId = $callId")
    }

    override suspend fun switchAudioDevice(
        callId: Int,
        speaker: Boolean,
        audDevManager: AudDevManager
    ) {
        actionsRepository.switchAudioDevice(callId, speaker, audDevManager)
    }
}
