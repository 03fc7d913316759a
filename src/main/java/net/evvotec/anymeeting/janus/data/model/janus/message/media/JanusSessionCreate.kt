/*
 * Forwards a caller-chosen message type, plugin data and payload to JanusSocketRequest under
 * EmptyJsonMessageData. Unlike the other request types in this package, it accepts null plugin
 * data.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusSessionCreate(
    messageType: String,
    pluginData: PluginData?,
    extraData: JsonMessageData
) : JanusSocketRequest<EmptyJsonMessageData>(messageType, pluginData, extraData)
