/*
 * A node client event whose type, name and content, of any type, the caller chooses.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageAnnotationsEnabled(
    type: String,
    name: String,
    content: Any?
) : NodeClientEvent<Any?>(type, name, content) {
    /**
     * Yields no JSON body, whatever content holds.
     */
    override fun toJson(): String? {
        return null
    }
}
