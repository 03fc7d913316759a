/*
 * Turns an SDP set callback into a one-shot channel result. Success sends true and then closes the
 * channel. Failure closes it with an SDP_FAILED RtcPeerException, so the collector receives the
 * error.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.sdp

import kotlinx.coroutines.channels.ProducerScope
import net.evvotec.anymeeting.janus.data.model.errors.RtcPeerException
import net.evvotec.logger.AppLogger

class SdpObserverSet(
    val producerScope: ProducerScope<Boolean>,
    logger: AppLogger,
) : BaseSdpObserver(logger) {

    override fun onSetFailure(error: String?) {
        super.onSetFailure(error)
        producerScope.close(
            RtcPeerException(
                RtcPeerException.ErrorType.SDP_FAILED,
                "Sdp remote set failed. Reason:$error"
            )
        )
    }

    override fun onSetSuccess() {
        super.onSetSuccess()
        producerScope.run {
            trySend(true)
            close()
        }
    }

}
