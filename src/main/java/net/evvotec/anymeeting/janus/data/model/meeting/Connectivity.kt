/*
 * Serializable connection state whose type and ICE state strings default to "janus" and
 * "connected" but must appear when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class Connectivity(
    @Required val connectionType: String = "janus",
    @Required val iceConnectionState: String = "connected"
)
