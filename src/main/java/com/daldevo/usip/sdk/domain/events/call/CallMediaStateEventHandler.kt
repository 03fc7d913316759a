/*
 * Reacts to a call's media state change while holding the audio device manager through useSwig. It
 * first connects the call's media. If the call has audio, it works out whether incoming and
 * outgoing audio count as held, applies that via forceMuteCall, and then asks the conference
 * repository to update with the call id. No state is kept, so clear does nothing.
 */
package com.daldevo.usip.sdk.domain.events.call

import com.daldevo.usip.sdk.data.datasource.repository.CallConferenceRepository
import com.daldevo.usip.sdk.data.datasource.repository.MediaRepository
import com.daldevo.usip.sdk.domain.audio.AudioMediaStatus
import com.daldevo.usip.sdk.domain.events.EventHandler
import com.daldevo.usip.sdk.domain.manager.EndpointManager
import com.daldevo.usip.sdk.domain.model.UCallMediaStateParam
import com.daldevo.usip.sdk.utils.extensions.useSwig
import com.daldevo.usip.sdk.utils.forceMuteCall
import com.daldevo.usip.sdk.utils.log.SipLogger
import com.daldevo.usip.sdk.utils.log.ULogType
import org.pjsip.pjsua2.AudDevManager

internal class CallMediaStateEventHandler(
    private val endpointManager: EndpointManager,
    private val mediaRepository: MediaRepository,
    private val callConferenceRepository: CallConferenceRepository,
    private val logger: SipLogger
) : EventHandler {
    override fun handleEvent(eventData: Any) {
        if (eventData !is UCallMediaStateParam) {
            throw IllegalStateException("Unsupported event data type ${eventData.javaClass.simpleName}")
        }

        val call = eventData.call
        val callId = call.id
        // connectMedia runs for every event, before the audio check, and receives the same device
        // manager that forceMuteCall later uses.
        endpointManager.getAudioDeviceManager().useSwig(AudDevManager::delete) {
            // check if there is audio media and start transmitting
            mediaRepository.connectMedia(call, this)
            if (call.hasAudioMedia()) {
                logger.info(
                    ULogType.SdkFeature.AudioEvent,
                    "Audio media status: ${call.getAudioMediaStatus()} for call id: $callId"
                )

                // Remote hold counts only when incoming audio is already muted and the status is
                // ACTIVE or REMOTE_HOLD; for example, muted incoming audio with LOCAL_HOLD gives
                // false.
                val isRemoteHolded = if (call.incomingAudioMuted) {
                    call.getAudioMediaStatus().let {
                        it == AudioMediaStatus.ACTIVE || it == AudioMediaStatus.REMOTE_HOLD
                    }
                } else {
                    false
                }
                // Mirrors the remote case for outgoing audio, matching ACTIVE or LOCAL_HOLD
                // instead.
                val isLocalHolded = if (call.outgoingAudioMuted) {
                    call.getAudioMediaStatus().let {
                        it == AudioMediaStatus.ACTIVE || it == AudioMediaStatus.LOCAL_HOLD
                    }
                } else {
                    false
                }
                forceMuteCall(call, isRemoteHolded, isLocalHolded, this, logger)

                callConferenceRepository.updateConferenceWithCall(callId)
            } else {
                logger.verbose(
                    ULogType.SdkFeature.AudioEvent,
                    "Can't start transmit audio for call = $callId. Call has no AudioMedia."
                )
            }
        }
    }

    override fun clear() {
        // no ops
    }
}
