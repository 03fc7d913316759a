/*
 * Serializable audio and video input device names, defaulting to "mic" and "camera" but required
 * when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class Devices(
    @Required val audioInputDevice: String = "mic",
    @Required val videoInputDevice: String = "camera"
)
