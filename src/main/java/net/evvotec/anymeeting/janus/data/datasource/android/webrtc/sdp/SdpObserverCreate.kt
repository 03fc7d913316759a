/*
 * Bridges an SDP create callback into a producer channel. A success sends one JSEP built from the
 * description's canonical type and text, then closes the channel. A failure closes the channel
 * with an SDP_FAILED RtcPeerException.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc.sdp

import am.webrtc.SessionDescription
import kotlinx.coroutines.channels.ProducerScope
import net.evvotec.anymeeting.janus.data.model.errors.RtcPeerException
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.logger.AppLogger

class SdpObserverCreate(
    val producerScope: ProducerScope<JSEP>,
    logger: AppLogger,
) : BaseSdpObserver(logger) {

    override fun onCreateFailure(error: String?) {
        super.onCreateFailure(error)
        producerScope.close(
            RtcPeerException(
                RtcPeerException.ErrorType.SDP_FAILED,
                "Sdp remote create failed. Reason:$error"
            )
        )
    }

    override fun onCreateSuccess(sessionDescription: SessionDescription?) {
        super.onCreateSuccess(sessionDescription)
        producerScope.run {
            // A null description sends nothing, so the channel closes without a value.
            sessionDescription?.run {
                trySend(JSEP(type.canonicalForm(), description))
            }
            // Closing right after the send ends the collector's flow after at most one JSEP.
            close()
        }
    }

}
