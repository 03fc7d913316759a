/*
 * Wraps the publisher's setError as a suspending function value that accepts any Throwable.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

private class PublisherSetErrorReference(
    private val receiver: PeerConnectionPublisher
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(p1: Throwable) {
        receiver.setError(p1)
    }
}
