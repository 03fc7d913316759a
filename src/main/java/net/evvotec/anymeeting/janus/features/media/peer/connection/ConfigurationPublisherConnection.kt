/*
 * Bundles plugin data, attendant info and an optional content type into one value whose fields
 * cannot be reassigned.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.peer.AttendantInfo

/**
 * Not a data class, so two instances are equal only if they are the same object.
 */
class ConfigurationPublisherConnection(
    val pluginData: PluginData,
    val attendantInfo: AttendantInfo,
    val contentType: ContentType?
)
