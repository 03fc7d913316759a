/*
 * Builds a media statistics event whose type and event type are fixed, then serializes the stats
 * to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageMediaStats(
    stats: MediaStats
) : NodeClientEvent<MediaStats>("client-event", "attendee-mediastats", stats) {
    /**
     * Overrides the inherited property with the same literal that is passed to the base
     * constructor, so the two agree.
     */
    override val eventType: String = "attendee-mediastats"

    override fun toJson() = JsonParser.encoder.encodeToString(content as? MediaStats)
}
