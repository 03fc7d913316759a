/*
 * Holds attendee id, feed id and optional content type; instances with equal fields compare equal.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.attendee.ContentType

data class ConfigurationSubscriberConnection(
    val attendeeId: Long,
    val feedId: Long,
    val contentType: ContentType?
)
