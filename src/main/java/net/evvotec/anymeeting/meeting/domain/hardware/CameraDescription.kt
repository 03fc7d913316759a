/*
 * Value object for a camera: equality and hash cover id, facing and description, while toString
 * returns only the description, so two distinct cameras can print alike.
 */
package net.evvotec.anymeeting.meeting.domain.hardware

class CameraDescription(
    val deviceId: String?,
    val isFrontFacing: Boolean,
    val description: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraDescription) return false

        if (deviceId != other.deviceId) return false
        if (isFrontFacing != other.isFrontFacing) return false
        return description == other.description
    }

    override fun hashCode(): Int {
        // A null deviceId hashes to 0 through Kotlin's nullable hashCode.
        var result = deviceId.hashCode()
        result = 31 * result + isFrontFacing.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return description
    }
}
