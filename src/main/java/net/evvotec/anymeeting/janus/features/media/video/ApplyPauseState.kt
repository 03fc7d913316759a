/*
 * Switches each subscriber's video on or off from a set of enabled attendee ids.
 */
package net.evvotec.anymeeting.janus.features.media.video

import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal fun applyPauseState(subscribers: List<PeerConnectionSubscriber>, enabledIds: Set<Long>) {
    subscribers.forEach { subscriber ->
        val connectedId = subscriber.connectionConfig.value.attendeeId
        // An id missing from the set, or an empty set, turns video off.
        subscriber.videoEnabled.value = connectedId in enabledIds
    }
}
