/*
 * Mutable audio and video permission flags compared by value, both defaulting to true but required
 * in decoded input.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class DevicePermissions(
    @Required var audioAllowed: Boolean = true,
    @Required var videoAllowed: Boolean = true
)
