package net.evvotec.anymeeting.janus.features.media.audio

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager

/**
 * Audio contract. Mute state and microphone enablement are set through separate calls.
 */
interface IAudioManager: IMediaConnectionsManager {
    fun audioEvents(): SharedFlow<*>
    fun observeAudio(): Flow<*>
    fun observeSpeaking(): Flow<*>
    fun observeMuteState(): Flow<*>
    fun setAudioMuted(muted: Boolean)
    fun setMicrophoneEnabled(enabled: Boolean)
}
