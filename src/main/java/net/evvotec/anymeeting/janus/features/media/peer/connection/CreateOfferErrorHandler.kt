/*
 * Suspending error callback that routes every throwable from offer creation into the publisher's
 * setError.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class CreateOfferErrorHandler(private val receiver: PeerConnectionPublisher) : suspend (Throwable) -> Unit {
    override suspend fun invoke(
        throwable: Throwable
    ) {
        receiver.setError(throwable)
    }
}
