/*
 * Takes the JSEP of a created offer and passes it to the SIP connection. If the connection's job
 * is still active, it sends a call update; otherwise it starts a call. Either way it launches on
 * the scope and then resets the peer.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class CreateOfferJsepCallback(
    private val sip: PeerConnectionSip,
    private val scope: CoroutineScope,
    private val peer: IRtcPeer
) : suspend (JSEP) -> Unit {

    override suspend fun invoke(jsep: JSEP) {
        if (sip.job?.isActive == true) {
            scope.launch { sip.sipCallUpdate(this, jsep) }
        } else {
            scope.launch { sip.sipCallStart(this, jsep) }
        }
        // Neither branch is awaited, because launch returns at once. So this reset can run before
        // the update or start has finished.
        peer.resetConnection()
    }
}
