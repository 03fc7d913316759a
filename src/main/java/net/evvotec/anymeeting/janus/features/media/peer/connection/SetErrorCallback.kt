/*
 * Adapts PeerConnectionSip.setError into a suspend callback that receives each Throwable.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class SetErrorCallback(private val sip: PeerConnectionSip) : suspend (Throwable) -> Unit {

    override suspend fun invoke(e: Throwable) {
        sip.setError(e)
    }
}
