/*
 * Audio feature contract: flows for audio events, audio on or off, speaking and the RTC mute
 * state, plus calls that mute audio and enable or disable the microphone.
 */
package net.evvotec.anymeeting.janus.features.media.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

interface IAudioManager: IMediaConnectionsManager {
    fun audioEvents(): Flow<Unit>
    fun observeAudio(): Flow<Boolean>
    fun observeSpeaking(): Flow<Boolean>
    fun observeMuteState(): Flow<RtcPeerState>
    fun setAudioMuted(mute: Boolean)
    fun setMicrophoneEnabled(enabled: Boolean)
}
