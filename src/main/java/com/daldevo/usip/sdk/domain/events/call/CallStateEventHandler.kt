/*
 * Turns pjsua2 call events into listener callbacks and removes finished calls from the call
 * repository. handleEvent accepts two payload types. For each, it logs the call and passes it to
 * handleCall, which dispatches on the invite state and returns true once the call is disconnected.
 * That result triggers an asynchronous removal on a single-thread coroutine scope, wrapped by
 * methodRunner. Every read of call.info yields a CallInfo that is deleted after use, either
 * through useAndDelete or an explicit delete().
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder
import com.daldevo.usip.sdk.domain.model.CallStateType
import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.domain.model.UCallParam
import com.daldevo.usip.sdk.domain.model.UCallStateParam
import com.daldevo.usip.sdk.utils.MethodRunner
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.extractDisplayName
import com.daldevo.usip.sdk.utils.extractSipAddress
import com.daldevo.usip.sdk.utils.isFailureStatusCode
import com.daldevo.usip.sdk.utils.isOtherSideUserActionEvent
import com.daldevo.usip.sdk.utils.isOutgoingCall
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.pjsip_inv_state

internal class CallStateEventHandler(
    singleThreadDispatcher: CoroutineDispatcher,
    private val methodRunner: MethodRunner,
    private val callRepository: CallRepository,
    private val listener: SipEventListenerSafeHolder,
    private val logger: SipLogger,
) : EventHandler {

    /**
     * Removals run one at a time on the single-thread dispatcher. The SupervisorJob keeps one
     * failed removal from cancelling the rest, and the exception handler logs such failures
     * instead of crashing.
     */
    private val scope = CoroutineScope(
        singleThreadDispatcher + CoroutineName("delete_call") +
            CoroutineExceptionHandler { _, e ->
                logger.error(ULogType.SdkFeature.CallEvent, "Delete call error", e)
            } +
            SupervisorJob()
    )

    override fun handleEvent(eventData: Any) {
        fun logEvent(call: UCall) {
            // The fields are read inside the receiver block, so they come from one CallInfo
            // snapshot that is deleted when the block ends.
            useAndDelete(call.info, CallInfo::delete) {
                val callId = id
                val callState = call.state
                val stateText = stateText
                val role = role
                logger.debug(
                    ULogType.SdkFeature.CallEvent,
                    "method = CallStateEventHandler.logEvent\ncallStatType = $callState, callId = $callId, " +
                        "parentCallId = ${call.parentCallId}, callState = $stateText, role = $role"
                )
            }
        }

        // launch returns at once and the repository change happens later on the scope. A
        // parentCallId of -1 means the call has no parent. For a child call that is INACTIVE,
        // every call based on that parent is removed; otherwise only callId is removed.
        fun removeCallAfterDelay(parentCallId: Int, callState: CallStateType, callId: Int) {
            scope.launch {
                methodRunner.runWithContext {
                    if (parentCallId != -1) {
                        if (callState == CallStateType.INACTIVE) {
                            callRepository.removeBasedOnParentCall(parentCallId)
                        } else {
                            callRepository.removeCall(callId)
                        }
                    } else {
                        callRepository.removeCall(callId)
                    }
                }
            }
        }

        if (eventData is UCallStateParam) {
            val info = eventData.call
            val callId = info.id
            // The id and state are captured before handleCall runs, and these captured values are
            // what removeCallAfterDelay receives.
            val callState = info.state
            logEvent(info)
            val param = eventData.param
            val isShouldRemove = handleCall(info) {
                val id = info.id
                val lastStatusCode = useAndDelete(info.info, CallInfo::delete) { lastStatusCode }
                // A state event reports onCallEnded only for an other-side user action whose last
                // status code is not a failure. Failed outgoing calls are reported below through
                // onOutgoingCallFailed instead.
                if (param.isOtherSideUserActionEvent() && !isFailureStatusCode(lastStatusCode)) {
                    listener.onCallEnded(id)
                }
            }

            val statusCallId = info.id
            val lastStatusCode = useAndDelete(info.info, CallInfo::delete) { lastStatusCode }
            // A 100 Trying status becomes onCallTrying only for outgoing calls. Incoming calls
            // with the same code produce no callback.
            if (lastStatusCode == 100 && isOutgoingCall(info)) {
                listener.onCallTrying(statusCallId)
            }
            if (isFailureStatusCode(lastStatusCode) && isOutgoingCall(info)) {
                // Id, reason and status code come from one CallInfo, which is deleted before the
                // listener runs. The !! throws if lastReason is null.
                val callInfo = info.info
                val failedCallId = callInfo.id
                val lastReason = callInfo.lastReason
                val failedStatusCode = callInfo.lastStatusCode
                callInfo.delete()
                listener.onOutgoingCallFailed(failedCallId, failedStatusCode, lastReason!!)
            }

            if (isShouldRemove) {
                removeCallAfterDelay(info.parentCallId, callState, callId)
            }
        } else if (eventData is UCallParam) {
            val info = eventData.call
            val callId = info.id
            val callState = info.state
            logEvent(info)
            // For UCallParam events, a disconnection always reports onCallEnded, with no
            // status-code check.
            if (handleCall(info) {
                    listener.onCallEnded(info.id)
                }) {
                removeCallAfterDelay(info.parentCallId, callState, callId)
            }
        } else {
            // Any other payload type throws IllegalStateException, which reaches the caller of
            // handleEvent.
            error("Unsupported event data type ${eventData.javaClass.simpleName}")
        }
    }

    // Returns true when the call has reached the disconnected state
    private fun handleCall(
        callInfo: UCall,
        onDisconnected: () -> Unit,
    ): Boolean {
        // Only this block is locked on the handler instance. For an INACTIVE child call with a
        // non-negative id, the call is moved to the active calls and onReferRequested is reported
        // with its parent id.
        synchronized(this) {
            if (callInfo.parentCallId != -1 && callInfo.state == CallStateType.INACTIVE) {
                val callId = useAndDelete(callInfo.info, CallInfo::delete) { id }
                if (callId >= 0) {
                    callRepository.moveBasedOnParentToActiveCalls(callInfo)
                    listener.onReferRequested(callId, callInfo.parentCallId)
                }
            }
        }
        // The state comes from a fresh CallInfo. States not matched below produce no callback and
        // make handleCall return false.
        val state = useAndDelete(callInfo.info, CallInfo::delete) { state }
        when (state) {
            pjsip_inv_state.PJSIP_INV_STATE_INCOMING -> {
                useAndDelete(callInfo.info, CallInfo::delete) {
                    listener.onIncomingCall(
                        id,
                        extractDisplayName(remoteUri),
                        extractSipAddress(remoteContact),
                        extractDisplayName(localUri),
                        extractSipAddress(localContact),
                        callInfo.messageBody,
                    )
                }
            }

            pjsip_inv_state.PJSIP_INV_STATE_EARLY -> {
                val info = callInfo.info
                val callId = info.id
                val lastStatusCode = info.lastStatusCode
                // SIP 183 Session Progress is reported with the mute state. 180 Ringing is
                // reported only for outgoing calls.
                if (lastStatusCode == 183) {
                    listener.onCallSessionProgress(callId, callInfo.outgoingAudioMuted)
                } else if (lastStatusCode == 180 && isOutgoingCall(callInfo)) {
                    listener.onOutgoingCallRinging(
                        callId,
                        extractDisplayName(info.remoteUri),
                        extractSipAddress(info.remoteContact),
                        extractDisplayName(info.localUri),
                        extractSipAddress(info.localContact),
                        callInfo.outgoingAudioMuted,
                    )
                }
                // The delete runs after both branches, so the CallInfo is freed even when the
                // status code matches neither.
                info.delete()
            }

            pjsip_inv_state.PJSIP_INV_STATE_CONNECTING -> {
                if (isOutgoingCall(callInfo)) {
                    val info = callInfo.info
                    val callId = info.id
                    val displayName = extractDisplayName(info.remoteUri)
                    val sipAddress = extractSipAddress(info.remoteContact)
                    val localDisplayName = extractDisplayName(info.localUri)
                    val localSipAddress = extractSipAddress(info.localContact)
                    // All strings are extracted first, so the CallInfo can be deleted before the
                    // listener callback runs.
                    info.delete()
                    listener.onCallConnecting(displayName, callId, sipAddress, localDisplayName, localSipAddress)
                }
            }

            pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED -> {
                listener.onCallConfirmed(callInfo.id)
            }

            pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED -> onDisconnected()
        }
        // Only a disconnected state returns true, which is the condition handleEvent uses to
        // schedule removal.
        return state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED
    }

    override fun clear(){

    }

}
