package com.daldevo.usip.sdk

/**
 * This function obtains the audio device wrapper itself, so it must also release it.
 */
internal suspend fun USipSdk.muteCall(callId: Int, mute: Boolean) {
    val audioDev = endpointManager.getAudioDeviceManager()
    try {
        callActionsRepository.mute(callId, mute, audioDev)
    } finally {
        // The native wrapper must be released whether or not the call succeeded.
        audioDev.delete()
    }
}
