/*
 * True only if echo detection and auto echo detection are both enabled; a null payload yields
 * false.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.node.event.NodeEventInitialPayload

internal class EchoLoopSelector() {
    suspend operator fun invoke(payload: NodeEventInitialPayload?): Boolean {
        return payload?.let { it.echoDetectionSetting && it.autoEchoDetectionSetting } ?: false
    }
}
