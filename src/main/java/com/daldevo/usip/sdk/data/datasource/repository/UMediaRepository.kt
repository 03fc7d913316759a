package com.daldevo.usip.sdk.data.datasource.repository

import com.daldevo.usip.sdk.data.datasource.storage.MediaStorage
import com.daldevo.usip.sdk.domain.audio.AudioMediaState
import com.daldevo.usip.sdk.domain.model.UCall
import org.pjsip.pjsua2.AudDevManager

class UMediaRepository(private val mediaStorage: MediaStorage) : MediaRepository {
    /**
     * Records the call's id with whether it has audio media and its media status as the stored media
     * state.
     */
    override fun connectMedia(call: UCall, audDevManager: AudDevManager) {
        mediaStorage.setMediaState(
            AudioMediaState(
                callId = call.id,
                hasAudioMedia = call.hasAudioMedia(),
                status = call.getAudioMediaStatus()
            )
        )
    }
}
