/*
 * Logs each WebRTC SDP callback: create and set successes at debug level, failures at warning
 * level. Subclasses extend it and call super first.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.sdp

import am.webrtc.SdpObserver
import am.webrtc.SessionDescription
import net.evvotec.logger.AppLogger

open class BaseSdpObserver constructor(val logger: AppLogger) : SdpObserver {

    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        // Newlines in the SDP are escaped to a literal \n so the whole description stays on one
        // log line.
        logger.d(
            "onCreateSuccess ${sessionDescription?.type} ${
                sessionDescription?.description?.replace(
                    "\n",
                    "\\n"
                )
            }"
        )
    }

    override fun onCreateFailure(error: String?) {
        logger.w("onCreateFailure $error")
    }

    override fun onSetSuccess() {
        logger.d("onSetSuccess")
    }

    override fun onSetFailure(error: String?) {
        logger.w("onSetFailure $error")
    }

}
