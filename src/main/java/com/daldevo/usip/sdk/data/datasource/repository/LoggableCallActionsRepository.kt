/*
 * Wraps a UCallActionsRepository and forwards every call action to it with the same arguments.
 * Only acceptCall, rejectCall and hangUp add a call-storage log entry. That entry is written after
 * the delegate returns, so if the delegate throws, nothing is logged.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.logger.CallStorageLogger
import org.pjsip.pjsua2.AudDevManager

/**
 * The wrapped repository does all the actual call work; the logger only records storage state and
 * does not change arguments or results.
 */
class LoggableCallActionsRepository(
    private val actionsRepository: UCallActionsRepository,
    private val logger: CallStorageLogger
) : CallActionsRepository {
    override suspend fun hold(callId: Int) =
        actionsRepository.hold(callId)

    override suspend fun unHold(callId: Int) =
        actionsRepository.unHold(callId)

    override suspend fun referCall(callId: Int, destination: String) {
        actionsRepository.referCall(callId, destination)
    }

    override suspend fun acceptCall(callId: Int) {
        actionsRepository.acceptCall(callId)

        logger.logCallStorageState("acceptCall(callId: Int) callId = $callId")
    }

    override suspend fun attendedReferCall(callId: Int, destinationCallId: Int) {
        actionsRepository.attendedReferCall(callId, destinationCallId)
    }

    override suspend fun sendDtmf(callId: Int, code: Int) {
        actionsRepository.sendDtmf(callId, code)
    }

    override suspend fun rejectCall(callId: Int, code: Int) {
        actionsRepository.rejectCall(callId, code)

        logger.logCallStorageState("reject(callId: Int, code: Int) callId = $callId, code = $code")
    }

    override suspend fun hangUp(callId: Int) {
        actionsRepository.hangUp(callId)

        logger.logCallStorageState("hangUp(callId: Int) callId = $callId")
    }

    override suspend fun mute(
        callId: Int,
        isMute: Boolean,
        audDevManager: AudDevManager
    ) {
        actionsRepository.mute(callId, isMute, audDevManager)
    }

    /**
     * This method is not an override, so callers need this concrete type to reach it; it forwards
     * to the delegate without logging.
     */
    suspend fun sendReInvites() {
        actionsRepository.sendReInvites()
    }
}
