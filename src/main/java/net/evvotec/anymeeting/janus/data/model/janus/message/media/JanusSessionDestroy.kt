/*
 * Adds no behaviour. Its message type, plugin data and JsonMessageData payload all come from the
 * caller and go straight to JanusSocketRequest, with EmptyJsonMessageData as the type argument.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusSessionDestroy(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<EmptyJsonMessageData>(messageType, pluginData, extraData)
