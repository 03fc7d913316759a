/*
 * Releases each old connection that is absent from the new list back to the manager's subscriber
 * pool, so connections kept in the new list stay in use; a null old list releases nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection

internal class ConnectionsReleaser(private val manager: ScreenshareInManager) {

    suspend operator fun invoke(
        oldConnections: List<ConfigurationSubscriberConnection>?,
        newConnections: List<ConfigurationSubscriberConnection>
    ) {
        oldConnections?.filterNot(newConnections::contains)?.forEach {
            manager.subscriberConnectionsPool.release(it)
        }
    }
}
