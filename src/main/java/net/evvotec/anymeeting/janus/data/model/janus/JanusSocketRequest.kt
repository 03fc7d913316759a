package net.evvotec.anymeeting.janus.data.model.janus

import net.evvotec.anymeeting.janus.data.model.SocketMessage
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

abstract class JanusSocketRequest<T: JsonMessageData>(
    janus: String,
    data: PluginData?,
    val extraData: JsonMessageData
) : SocketMessage() {
    /**
     * Built once at construction, so later changes to the passed PluginData do not affect this
     * request.
     */
    val header = JanusMessageHeader(janus, data)

    override val messageType: String
        get() {
        val janusMessage: String = Json.encodeToString(header)

        val extra: String = extraData.toJsonFragment()

        if (extra.isEmpty()) {
            return janusMessage
        }

        // The header's last } is replaced by the extra JSON with its first { turned into a comma.
        // For example, {"janus":"x"} plus {"a":1} gives {"janus":"x","a":1}.
        val janusMessageCloseBracketIndex = janusMessage.lastIndexOf('}')
        val extraStartBracketIndex = extra.indexOf('{')

        return janusMessage.replaceRange(
            janusMessageCloseBracketIndex,
            janusMessageCloseBracketIndex + 1,
            if (extraStartBracketIndex >= 0) {
                // Replace the opening { of the extra data with a comma so its fields
                // continue the header object in place of the header's closing }
                extra.replaceRange(
                    extraStartBracketIndex,
                    extraStartBracketIndex + 1,
                    ","
                )
            } else {
                // Append full extra data
                extra
            }
        )
    }
}
