/*
 * Forwards its three constructor arguments unchanged to JanusSocketRequest and adds no behaviour.
 * The caller decides the message type string, and the type argument is EmptyJsonMessageData
 * whatever payload is passed.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusKeepAlive(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<EmptyJsonMessageData>(messageType, pluginData, extraData)
