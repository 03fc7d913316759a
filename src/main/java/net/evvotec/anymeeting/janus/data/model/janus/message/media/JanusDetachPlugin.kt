/*
 * Has no body. The message type string is not fixed here but comes from the caller, and it is
 * handed with the plugin data and payload to JanusSocketRequest, typed with EmptyJsonMessageData.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusDetachPlugin(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<EmptyJsonMessageData>(messageType, pluginData, extraData)
