/*
 * Releases to the pool each connection in the new list that is absent from the old one; a null new
 * list releases nothing.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection

internal fun VideoInManager.releaseRemovedConnections(
    newConnections: List<ConfigurationSubscriberConnection>?,
    oldConnections: List<ConfigurationSubscriberConnection>
) {
    newConnections?.filter { it !in oldConnections }?.forEach {
        subscriberConnectionsPool.release(it)
    }
}
