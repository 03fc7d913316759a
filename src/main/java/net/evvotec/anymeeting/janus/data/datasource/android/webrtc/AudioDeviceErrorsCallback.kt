/*
 * Receives recording and playback error callbacks from the WebRTC Java audio device module and
 * only logs each one as a warning, with the error code where one is given. Nothing is rethrown or
 * recovered here, so audio failures show up only in the log.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.audio.JavaAudioDeviceModule
import net.evvotec.logger.LoggerFactory

internal class AudioDeviceErrorsCallback :
    JavaAudioDeviceModule.AudioRecordErrorCallback, JavaAudioDeviceModule.AudioTrackErrorCallback {
    /**
     * Logger tagged with the class name under the media connection category, and shared by every
     * callback below.
     */
    private val logger = LoggerFactory.createLogger("AudioDeviceErrorsCallback", "Media connection")
    override fun onWebRtcAudioRecordError(errorMessage: String?) {
        logger.w("onWebRtcAudioRecordError $errorMessage")
    }

    override fun onWebRtcAudioRecordInitError(errorMessage: String?) {
        logger.w("onWebRtcAudioRecordInitError $errorMessage")
    }

    override fun onWebRtcAudioRecordStartError(
        errorCode: JavaAudioDeviceModule.AudioRecordStartErrorCode?,
        errorMessage: String?
    ) {
        logger.w("onWebRtcAudioRecordStartError $errorCode $errorMessage")
    }

    override fun onWebRtcAudioTrackError(errorMessage: String?) {
        logger.w("onWebRtcAudioTrackError $errorMessage")
    }

    override fun onWebRtcAudioTrackInitError(errorMessage: String?) {
        logger.w("onWebRtcAudioTrackInitError $errorMessage")
    }

    override fun onWebRtcAudioTrackStartError(
        errorCode: JavaAudioDeviceModule.AudioTrackStartErrorCode?,
        errorMessage: String?
    ) {
        logger.w("onWebRtcAudioTrackStartError $errorCode $errorMessage")
    }
}
