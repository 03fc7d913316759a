/*
 * Carries out call actions (mute, hold and unhold, blind and attended transfer, accept, reject,
 * hang-up, DTMF and re-INVITEs) on UCall objects looked up by id through the call storage
 * transaction. Most actions run through withCall or coWithCall, which log a not-found message
 * instead of acting when the id is unknown. Hold and unhold send a request through
 * sendAndAwaitMediaState and then check the next audio media state that mediaStorage reports
 * within the timeout given in milliseconds. Both check and update the call's isOnHold flag, and
 * hold stores the audio count in savedAudioCount for unhold to restore.
 */
package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.data.datasource.storage.MediaStorage
import com.daldevo.usip.sdk.domain.audio.AudioMediaStatus
import com.daldevo.usip.sdk.domain.dtmf.DtmfToneEventFactory
import com.daldevo.usip.sdk.domain.exception.USipException
import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.utils.extensions.toSipUri
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import com.daldevo.usip.sdk.utils.network.SipUriValidator
import com.daldevo.usip.sdk.utils.transactions.Transaction
import com.daldevo.usip.sdk.utils.muteCall
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.CallOpParam
import org.pjsip.pjsua2.CallSetting
import java.lang.StringBuffer
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Implementation of the [CallActionsRepository] for [UCall] calls.
 *
 * @param callsStorageTransaction Gives access to call storage.
 * @param mediaStorage call media state repository.
 *
 * @see CallActionsRepository
 * @see UCall
 */
class UCallActionsRepository(
    val callsStorageTransaction: Transaction<CallStorage>,
    val timeout: Long,
    val mediaStorage: MediaStorage,
    private val sipUriValidator: SipUriValidator,
    private val dtmfToneEventFactory: DtmfToneEventFactory,
    private val logger: SipLogger
) : CallActionsRepository {

    /**
     * Returns early when the call is already on hold. Otherwise it records the current audio
     * count, then requires a non-ACTIVE media state afterwards. isOnHold is set only after that
     * check passes, so a hold that throws leaves the flag false.
     */
    private suspend fun holdCall(call: UCall) {
        if (call.isOnHold) {
            val callId = useSwig(call.info, CallInfo::delete) { id }
            logger.verbose(ULogType.SdkFeature.Call, "Call with id = $callId already hold. Nothing to do.")
            return
        }
        // Each native wrapper is handed to useSwig together with its delete function, both the
        // CallInfo and the CallSetting read from it.
        val audioCount = useSwig(call.info, CallInfo::delete) {
            useSwig(setting, CallSetting::delete) { this.audioCount }
        }
        call.savedAudioCount.set(audioCount)
        // The value returned is the media state reported after the hold request, not the state
        // before it.
        val mediaState = sendAndAwaitMediaState(call) { useSwig(CallOpParam(), CallOpParam::delete) { call.setHold(this) } }
        if (mediaState.status == AudioMediaStatus.ACTIVE) {
            throw USipException.SdkCore(callHoldHasActiveMediaState)
        }

        call.isOnHold = true
    }

    private suspend fun unHoldCall(call: UCall) {
        if (!call.isOnHold) {
            val callId = useSwig(call.info, CallInfo::delete) { id }
            logger.verbose(ULogType.SdkFeature.Call, "Call with id = $callId wasn't hold. Nothing to do.")
            return
        }
        val state = sendAndAwaitMediaState(call) { useSwig(CallOpParam(), CallOpParam::delete) {
            // audio count saved when the call was put on hold
            val audioCount = call.savedAudioCount.get()
            // If savedAudioCount still holds NO_CHANGES (-1), the option's audioCount is left as
            // it is. For example, a count of 1 saved by holdCall is written back as 1.
            useSwig(opt, CallSetting::delete) {
                if (audioCount != NO_CHANGES) {
                    audioCount.also { this.audioCount = it }
                }
                // release the hold with the re-INVITE
                flag = 1L
            }
            call.reinvite(this)
        } }

        // Unhold must end with an ACTIVE state. Otherwise the exception carries the reported
        // status and isOnHold stays true.
        if (state.status != AudioMediaStatus.ACTIVE) {
            throw USipException.SdkCore("$callUnHoldHasNotActiveMediaState: ${state.status}.")
        }

        call.isOnHold = false
    }

    /**
     * Starts waiting for the call's next media state before [send] puts the re-INVITE out, so that an answer
     * arriving before the wait would otherwise begin is not missed.
     */
    private suspend fun sendAndAwaitMediaState(call: UCall, send: () -> Unit) = coroutineScope {
        // UNDISPATCHED runs the wait up to its first suspension before async returns, which is
        // what registers the wait before send() runs.
        val next = async(start = CoroutineStart.UNDISPATCHED) {
            mediaStorage.getNextAudioMediaState(call.id, timeout.toDuration(DurationUnit.MILLISECONDS))
        }
        // If send throws, coroutineScope cancels the pending wait and rethrows the exception to
        // the caller.
        send()
        next.await()
    }

    private companion object {
        /**
         * Sentinel that unHoldCall compares against the saved audio count.
         */
        private const val NO_CHANGES = -1L

        private const val callHoldHasActiveMediaState =
            "Hold finished with error. Media state after hold is active."

        private const val callUnHoldHasNotActiveMediaState =
            "UnHold finished with error. Media state after unhold is not active"

        private fun notFoundMessage(callId: Int) =
            "Unable to find call with id = $callId."
    }

    /**
     * The block returns Unit, so the elvis branch fires only when the lookup yields null.
     */
    private fun withCall(callId: Int, block: (UCall) -> Unit) {
        callsStorageTransaction
            .execute { it.getCall(callId) as UCall? }
            ?.let(block)
            ?: logger.verbose(ULogType.SdkFeature.Call, notFoundMessage(callId))
    }

    /**
     * Same lookup as withCall, but the block is a suspending extension on UCall so hold and unhold
     * can await media states.
     */
    private suspend fun coWithCall(callId: Int, block: suspend UCall.() -> Unit) {
        callsStorageTransaction
            .execute { it.getCall(callId) as UCall? }
            ?.block()
            ?: logger.verbose(ULogType.SdkFeature.Call, notFoundMessage(callId))
    }

    override suspend fun mute(
        callId: Int,
        isMute: Boolean,
        audDevManager: AudDevManager
    ) = withCall(callId) {
        muteCall(it, isMute, audDevManager, logger)
    }

    /**
     * Inside the block `this` is the UCall, hence the qualified logger. The debug line is written
     * whenever unHoldCall returns, including its early "nothing to do" return, and not when it
     * throws.
     */
    override suspend fun unHold(callId: Int) = coWithCall(callId) {
        unHoldCall(this)
        this@UCallActionsRepository.logger.debug(ULogType.SdkFeature.Call, "UnHold call with id = $callId.")
    }

    override suspend fun hold(callId: Int) = coWithCall(callId) {
        holdCall(this)
        this@UCallActionsRepository.logger.debug(ULogType.SdkFeature.Call, "Hold call with id = $callId.")
    }

    /**
     * The destination string is converted by sipUriValidator before the blind transfer.
     */
    override suspend fun referCall(callId: Int, destination: String) = withCall(callId) {
        it.blindTransferTo(sipUriValidator.toSipUri(destination))
    }

    override suspend fun acceptCall(callId: Int) = withCall(callId) {
        it.acceptCall()
    }

    /**
     * Both calls are looked up in separate transactions, and the refer happens only when both are
     * found.
     */
    override suspend fun attendedReferCall(callId: Int, destinationCallId: Int) {
        val call = callsStorageTransaction.execute { it.getCall(callId) as UCall? }
        val destinationCall = callsStorageTransaction.execute { it.getCall(destinationCallId) as UCall? }
        if (call != null && destinationCall != null) {
            call.attendedRefer(destinationCall)
        } else {
            // When both ids are missing, the two messages are joined by a space. For ids 3 and 7
            // this gives "Unable to find call with id = 3. Unable to find call with id = 7."
            StringBuffer().apply {
                call ?: run {
                    append(notFoundMessage(callId))
                    destinationCall ?: append(" ")
                }
                destinationCall ?: run { append(notFoundMessage(destinationCallId)) }
            }.also { message -> logger.verbose(ULogType.SdkFeature.Call, message.toString()) }
        }
    }

    override suspend fun sendDtmf(callId: Int, code: Int) {
        logger.debug(ULogType.SdkFeature.CallDtmfEvent, "Try to send DTMF code to call with id = $callId.\nDTMF request settings: code=$code, dtmfDuration=400, playDtmfTone=true")
        withCall(callId) {
            // createFromCode returns null for a code it cannot map, which leads to the debug log
            // instead of dialing.
            val event = dtmfToneEventFactory.createFromCode(code)
            event?.run {
                it.dialDtmf(this.event.dtmfValue.symbol)
            } ?: logger.debug(ULogType.SdkFeature.CallDtmfEvent, "Can't create tone event.\ncode = $code is not present in RFC 2833.\nPlease, check the standard and try to send a suitable code.")
        }
    }

    override suspend fun rejectCall(callId: Int, code: Int) = withCall(callId) {
        it.rejectCall(code)
    }

    /**
     * Only an active call is hung up. An inactive one just produces a debug log.
     */
    override suspend fun hangUp(callId: Int) = withCall(callId) {
        if (it.isActive) {
            it.hangUpCall()
        } else {
            logger.debug(ULogType.SdkFeature.Call, "Call with id $callId is already inactive")
        }
    }

    /**
     * Sends a re-INVITE in every active call that is not on hold, so the other sides learn the
     * current media address.
     */
    suspend fun sendReInvites() {
        // Inactive calls and calls on hold are skipped. Each remaining call gets its own
        // CallOpParam(true) for its re-INVITE.
        callsStorageTransaction.read { it.getCalls() }
            .filter { it.isActive && !it.isOnHold }
            .forEach { call ->
                useSwig(CallOpParam(true), CallOpParam::delete) { call.reinvite(this) }
            }
    }
}
