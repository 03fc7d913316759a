/*
 * Switches a call's audio on and off through the pjsua2 conference bridge, prints the stored
 * calls, and classifies calls, call-state events and SIP status codes. Both mute functions open
 * the call's audio media and connect it to, or disconnect it from, the capture device (outgoing)
 * and the playback device (incoming). They record the result in the UCall's outgoingAudioMuted and
 * incomingAudioMuted flags. forceMuteCall always issues the start or stop and rewrites both flags,
 * while muteCall trusts those flags and skips any direction already in the wanted state, so the
 * flags must match the bridge for muteCall to act. Each native wrapper obtained here is handed its
 * delete function through useAndDelete or useAndDeleteIfElapsed.
 */
package com.daldevo.usip.sdk.utils

import com.daldevo.usip.sdk.data.datasource.storage.CallStorage
import com.daldevo.usip.sdk.domain.model.CallStateType
import com.daldevo.usip.sdk.domain.model.UCall
import com.daldevo.usip.sdk.utils.extensions.useAndDelete
import com.daldevo.usip.sdk.utils.extensions.useAndDeleteIfElapsed
import com.daldevo.usip.sdk.utils.log.Logger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.AudDevManager
import org.pjsip.pjsua2.AudioMedia
import org.pjsip.pjsua2.CallInfo
import org.pjsip.pjsua2.ConfPortInfo
import org.pjsip.pjsua2.OnCallStateParam
import org.pjsip.pjsua2.SipEvent

/**
 * Sets both directions to the requested state without reading the current flags, so it can bring
 * the flags back in line with the bridge. For example, muteIncomingAudio = true and
 * muteOutgoingAudio = false stop call-to-speaker transmission and start microphone-to-call
 * transmission, leaving incomingAudioMuted = true and outgoingAudioMuted = false.
 */
fun forceMuteCall(
    call: UCall,
    muteIncomingAudio: Boolean,
    muteOutgoingAudio: Boolean,
    audDevManager: AudDevManager,
    logger: Logger
) {
    val callId = call.id
    // The second lambda only logs when the audio media cannot be used; no flag is changed in that
    // case, so the call keeps its previous mute state.
    call.audioMedia.useAndDeleteIfElapsed(
        AudioMedia::delete,
        {
            logger.verbose(
                ULogType.SdkFeature.AudioEvent,
                "Can't complete force mute operation for call with id = $callId, " +
                        "call has corrupted audio media. " +
                        "muteIncomingAudio = $muteIncomingAudio muteOutgoingAudio = $muteOutgoingAudio"
            )
        }
    ) {
        // The port name is read inside useAndDelete so the ConfPortInfo wrapper is released right
        // after; type and portId come from the call's AudioMedia receiver.
        portInfo.useAndDelete(ConfPortInfo::delete) { name }.let { portName ->
            logger.debug(
                ULogType.SdkFeature.AudioEvent,
                "audioMedia portName = $portName, type = $type, portId = $portId"
            )
            logger.debug(
                ULogType.SdkFeature.Call,
                "Force mute call with id = $callId. muteIncomingAudio = $muteIncomingAudio muteOutgoingAudio = $muteOutgoingAudio"
            )
        }
        // Outgoing audio flows from the capture device into the call media
        if (muteOutgoingAudio) {
            logger.debug(ULogType.SdkFeature.AudioEvent, "mute outgoing audio, stopTransmit")
            audDevManager.captureDevMedia.useAndDelete(AudioMedia::delete) {
                // Here the capture media is the receiver and this@useAndDeleteIfElapsed is the
                // call's media, so the microphone is the source and the call is the sink.
                stopTransmit(this@useAndDeleteIfElapsed)
            }
            call.outgoingAudioMuted = true
        } else {
            logger.debug(ULogType.SdkFeature.AudioEvent, "unmute outgoing audio, startTransmit")
            audDevManager.captureDevMedia.useAndDelete(AudioMedia::delete) {
                startTransmit(this@useAndDeleteIfElapsed)
            }
            call.outgoingAudioMuted = false
        }
        // Incoming audio flows from the call media into the playback device
        if (muteIncomingAudio) {
            logger.debug(ULogType.SdkFeature.AudioEvent, "mute incoming audio, stopTransmit")
            audDevManager.playbackDevMedia.useAndDelete(AudioMedia::delete) {
                // Roles are reversed here: the call's media is the source and the playback media,
                // the inner this, is the sink.
                this@useAndDeleteIfElapsed.stopTransmit(this)
            }
            call.incomingAudioMuted = true
        } else {
            logger.debug(ULogType.SdkFeature.AudioEvent, "unmute incoming audio, startTransmit")
            audDevManager.playbackDevMedia.useAndDelete(AudioMedia::delete) {
                this@useAndDeleteIfElapsed.startTransmit(this)
            }
            call.incomingAudioMuted = false
        }
    }
}

/**
 * Changes only the outgoing direction as asked and otherwise restores incoming audio. Each branch
 * checks the stored flag first, so calling muteCall(call, true, ...) twice issues stopTransmit
 * once and then only logs.
 */
fun muteCall(
    call: UCall,
    muteOutgoingAudio: Boolean,
    audDevManager: AudDevManager,
    logger: Logger
) {
    val callId = call.id
    call.audioMedia.useAndDeleteIfElapsed(
        AudioMedia::delete,
        {
            logger.verbose(
                ULogType.SdkFeature.AudioEvent,
                "Can't complete mute operation for call with id = $callId, " +
                        "call has corrupted audio media. " +
                        "muteIncomingAudio = false muteOutgoingAudio = $muteOutgoingAudio"
            )
        }
    ) {
        portInfo.useAndDelete(ConfPortInfo::delete) { name }.let { portName ->
            logger.debug(
                ULogType.SdkFeature.AudioEvent,
                "audioMedia portName = $portName, type = $type, portId = $portId"
            )
        }
        if (muteOutgoingAudio) {
            // Relies on outgoingAudioMuted matching the bridge; when the flag is already true this
            // branch only logs and sends nothing to the bridge.
            if (call.outgoingAudioMuted.not()) {
                logger.debug(ULogType.SdkFeature.AudioEvent, "mute outgoing audio, stopTransmit")
                audDevManager.captureDevMedia.useAndDelete(AudioMedia::delete) {
                    stopTransmit(this@useAndDeleteIfElapsed)
                }
                call.outgoingAudioMuted = true
            } else {
                logger.debug(ULogType.SdkFeature.AudioEvent, "outgoing audio already is muted, nothing to do")
            }
        } else {
            if (call.outgoingAudioMuted) {
                logger.debug(ULogType.SdkFeature.AudioEvent, "unmute outgoing audio, startTransmit")
                audDevManager.captureDevMedia.useAndDelete(AudioMedia::delete) {
                    startTransmit(this@useAndDeleteIfElapsed)
                }
                call.outgoingAudioMuted = false
            } else {
                logger.debug(ULogType.SdkFeature.AudioEvent, "outgoing audio already is unmuted, nothing to do")
            }
        }
        // Incoming audio is always restored by a regular mute
        if (call.incomingAudioMuted) {
            logger.debug(ULogType.SdkFeature.AudioEvent, "unmute incoming audio, startTransmit")
            audDevManager.playbackDevMedia.useAndDelete(AudioMedia::delete) {
                this@useAndDeleteIfElapsed.startTransmit(this)
            }
            call.incomingAudioMuted = false
        } else {
            logger.debug(ULogType.SdkFeature.AudioEvent, "incoming audio already is unmuted, nothing to do")
        }
        logger.debug(
            ULogType.SdkFeature.Call,
            "Mute call with id = $callId. muteIncomingAudio = false muteOutgoingAudio = $muteOutgoingAudio"
        )
    }
}

/**
 * Builds one line per stored call with a two-character index. For example, index 3, id 12 and an
 * ACTIVE state give Call[ 3], id = 12, isActive = true. An empty storage yields storage is empty.
 */
fun describeCalls(callStorage: CallStorage) = StringBuffer().apply {
    if (callStorage.getSize() > 0) {
        callStorage.getCalls().forEachIndexed { index, call ->
            val parentCallId = call.parentCallId
            // A parentCallId of -1 means no parent; only a call that has a parent and is INACTIVE
            // gets the short form that prints just the parent id.
            val isReadyForUnhold = parentCallId != -1 && call.state == CallStateType.INACTIVE
            append(
                when (isReadyForUnhold) {
                    true -> String.format("Call[%2d], parentCallId = %d\n", index, parentCallId)
                    else -> String.format(
                        "Call[%2d], id = %d, isActive = %b\n",
                        index,
                        call.id,
                        call.state == CallStateType.ACTIVE
                    )
                }
            )
        }
    } else {
        append("storage is empty")
    }
}.toString()

// Role 1 is the UAS side, i.e. the call was received
fun isIncomingCall(call: UCall) = call.info.useAndDelete(CallInfo::delete) { role == 1 }

// Role 0 is the UAC side, i.e. the call was placed by this client
fun isOutgoingCall(call: UCall) = call.info.useAndDelete(CallInfo::delete) { role == 0 }

// Event type 6 is a user event; without an event the action is attributed to the other side
fun OnCallStateParam.isOtherSideUserActionEvent() = e?.useAndDelete(SipEvent::delete) { type != 6 } ?: true

// 486 (busy) and 487 (request terminated) are not treated as failures
fun isFailureStatusCode(statusCode: Int) = statusCode in 400..580 && statusCode != 486 && statusCode != 487
