/*
 * Groups four WebRTC flags, with equality, hashing and toString all covering every field.
 */
package net.evvotec.anymeeting.janus.data.model.settings

class WebRtcConfiguration(
    val enableDSCP: Boolean,
    val enableHardwareAEC: Boolean,
    var iceTransportsRelay: Boolean,
    val useHWCodecs: Boolean,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WebRtcConfiguration) return false

        if (enableDSCP != other.enableDSCP) return false
        if (enableHardwareAEC != other.enableHardwareAEC) return false
        if (iceTransportsRelay != other.iceTransportsRelay) return false
        if (useHWCodecs != other.useHWCodecs) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the flags in declaration order with multiplier 31, so each field's position weighs
        // differently in the result.
        var result = enableDSCP.hashCode()
        result = 31 * result + enableHardwareAEC.hashCode()
        result = 31 * result + iceTransportsRelay.hashCode()
        result = 31 * result + useHWCodecs.hashCode()
        return result
    }

    override fun toString(): String {
        return "WebRtcConfiguration(enableDSCP=$enableDSCP, enableHardwareAEC=$enableHardwareAEC, iceTransportsRelay=$iceTransportsRelay, useHWCodecs=$useHWCodecs)"
    }
}
