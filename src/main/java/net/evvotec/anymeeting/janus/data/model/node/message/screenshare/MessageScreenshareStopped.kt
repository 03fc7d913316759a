/*
 * Defines a client-event named sfu-screenshare-stopped that has no payload; its type and name are
 * fixed at construction.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageScreenshareStopped : NodeClientEvent<Any>(
    "client-event",
    "sfu-screenshare-stopped",
    null
) {

    override fun serializePayload(): String? = null
}
