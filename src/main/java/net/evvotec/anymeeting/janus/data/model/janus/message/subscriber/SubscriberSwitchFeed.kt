/*
 * Extends JanusMessage with plugin data, a JSON element and an optional JSEP, and nests the body
 * of a switch request naming a feed plus its substream and temporal values.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.subscriber

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage

class SubscriberSwitchFeed(
    data: PluginData?,
    element: JsonElement,
    jsep: JSEP?
): JanusMessage(data, element, jsep) {

    @Serializable
    data class Body(
        @Required
        val request: String = "switch",
        val feed: Long,
        val substream: Int,
        val temporal: Int
    )
}
