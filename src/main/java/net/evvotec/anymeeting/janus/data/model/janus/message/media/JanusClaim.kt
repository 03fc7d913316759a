/*
 * Adds no fields or logic of its own. It passes a caller-chosen message type, plugin data and any
 * JsonMessageData payload unchanged to JanusSocketRequest, with EmptyJsonMessageData as the type
 * argument.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusClaim(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<EmptyJsonMessageData>(messageType, pluginData, extraData)
