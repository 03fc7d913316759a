/*
 * Forwards each call action to a LoggableCallActionsRepository from inside a block passed to
 * CallActionsLock.execute. Every method takes the same path: it suspends in execute, and the block
 * calls the matching method on the wrapped repository with unchanged arguments. The lock is
 * injected, so actions sent through other holders of the same CallActionsLock instance go through
 * that one lock.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.utils.call.CallActionsLock
import org.pjsip.pjsua2.AudDevManager

/**
 * Runs every call action of the wrapped repository under [CallActionsLock].
 */
class LockedCallActionsRepository(
    private val loggableRepository: LoggableCallActionsRepository,
    private val callActionsLock: CallActionsLock,
) : CallActionsRepository {
    /**
     * The AudDevManager is passed straight through, and this class never reads or changes audio
     * devices itself.
     */
    override suspend fun mute(callId: Int, muted: Boolean, audioDeviceManager: AudDevManager) {
        callActionsLock.execute {
            loggableRepository.mute(callId, muted, audioDeviceManager)
        }
    }

    override suspend fun unHold(callId: Int) {
        callActionsLock.execute {
            loggableRepository.unHold(callId)
        }
    }

    override suspend fun hold(callId: Int) {
        callActionsLock.execute {
            loggableRepository.hold(callId)
        }
    }

    override suspend fun referCall(callId: Int, destination: String) {
        callActionsLock.execute {
            loggableRepository.referCall(callId, destination)
        }
    }

    override suspend fun acceptCall(callId: Int) {
        callActionsLock.execute {
            loggableRepository.acceptCall(callId)
        }
    }

    /**
     * Both call ids go to the wrapped repository inside one execute block, so the two-call refer
     * runs as a single locked action.
     */
    override suspend fun attendedReferCall(callId: Int, targetCallId: Int) {
        callActionsLock.execute {
            loggableRepository.attendedReferCall(callId, targetCallId)
        }
    }

    override suspend fun sendDtmf(callId: Int, digit: Int) {
        callActionsLock.execute {
            loggableRepository.sendDtmf(callId, digit)
        }
    }

    override suspend fun rejectCall(callId: Int, statusCode: Int) {
        callActionsLock.execute {
            loggableRepository.rejectCall(callId, statusCode)
        }
    }

    override suspend fun hangUp(callId: Int) {
        callActionsLock.execute {
            loggableRepository.hangUp(callId)
        }
    }

    /**
     * This is not an override of CallActionsRepository, so it can be called only through this
     * concrete type; it still goes through the same lock as the per-call actions.
     */
    suspend fun sendReInvites() {
        callActionsLock.execute {
            loggableRepository.sendReInvites()
        }
    }
}
