/*
 * Serializable model pairing permission flags with device names; hasMicrophone and hasCamera
 * default to true but must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class AttendeeDevicePermissions(
    val devicePermissions: DevicePermissions,
    val devices: Devices,
    @Required val hasMicrophone: Boolean = true,
    @Required val hasCamera: Boolean = true
)
