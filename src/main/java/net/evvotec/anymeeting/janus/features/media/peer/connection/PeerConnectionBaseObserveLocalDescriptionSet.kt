/*
 * Success callback for a JSEP flow that sets hasRemoteStream to true, ignoring the JSEP's
 * contents; the error handler clears it.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class PeerConnectionBaseObserveLocalDescriptionSet(
    private val connection: PeerConnectionBase
) : suspend (JSEP) -> Unit {
    override suspend fun invoke(
        jsep: JSEP
    ) {
        connection.hasRemoteStream.value = true
    }

}
