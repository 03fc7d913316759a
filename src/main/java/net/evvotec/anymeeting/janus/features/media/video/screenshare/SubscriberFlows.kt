/*
 * Maps the requested subscriber IDs, in the order given, to the video data of the first subscriber
 * whose current connection config has that attendee ID.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber

internal class SubscriberFlows {
    /**
     * IDs with no matching subscriber are dropped, so the result can be shorter than
     * subscriberIds. A duplicated ID yields duplicated entries.
     */
    suspend operator fun invoke(
        subscriberIds: List<Long>,
        subscribers: List<PeerConnectionSubscriber>,
    ) = subscriberIds.mapNotNull { subscriberId ->
        subscribers.firstOrNull { it.connectionConfig.value.attendeeId == subscriberId }
            ?.videoData
    }
}
