/*
 * Holds a call's audio-media presence flag and status together.
 */
package com.daldevo.usip.sdk.domain.audio

data class AudioMediaState(val callId: Int,
                           val hasAudioMedia: Boolean,
                           val status: AudioMediaStatus)
