/*
 * Suspending error callback that passes every throwable it receives to the publisher's setError.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

internal class ConfigureErrorHandler(private val receiver: PeerConnectionPublisher) : suspend (Throwable) -> Unit {
    override suspend fun invoke(
        throwable: Throwable
    ) {
        receiver.setError(throwable)
    }
}
