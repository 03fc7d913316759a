package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.MediaStorage
import com.daldevo.usip.sdk.domain.audio.AudioMediaState
import com.daldevo.usip.sdk.domain.model.UCall
import org.pjsip.pjsua2.AudDevManager

class UMediaRepository(private val mediaStorage: MediaStorage) : MediaRepository {
    /**
     * Records the call's id with its current capture and playback devices as the stored media
     * state.
     */
    override fun connectMedia(call: UCall, audDevManager: AudDevManager) {
        mediaStorage.setMediaState(
            AudioMediaState(
                callId = call.id,
                captureDev = call.getCaptureDev(),
                playbackDev = call.getPlaybackDev()
            )
        )
    }
}
