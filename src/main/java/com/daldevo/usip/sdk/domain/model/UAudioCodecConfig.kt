/*
 * Bundles four on/off audio processing switches into one value object. equals and hashCode both
 * cover every flag, so configs with identical switches compare equal and hash alike.
 */
package com.daldevo.usip.sdk.domain.model

class UAudioCodecConfig(
    val isVadEnable: Boolean,
    val isCngEnable: Boolean,
    val isPlcEnable: Boolean,
    val isPenhEnable: Boolean
) {
    override fun toString(): String {
        return "UAudioCodecConfig(isVadEnable=$isVadEnable, isCngEnable=$isCngEnable, isPlcEnable=$isPlcEnable, isPenhEnable=$isPenhEnable)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UAudioCodecConfig) return false

        if (isVadEnable != other.isVadEnable) return false
        if (isCngEnable != other.isCngEnable) return false
        if (isPlcEnable != other.isPlcEnable) return false
        if (isPenhEnable != other.isPenhEnable) return false

        return true
    }

    /**
     * Folding each flag with a factor of 31 makes the position of each flag count, so turning on
     * only VAD hashes differently from turning on only CNG.
     */
    override fun hashCode(): Int {
        var result = isVadEnable.hashCode()
        result = 31 * result + isCngEnable.hashCode()
        result = 31 * result + isPlcEnable.hashCode()
        result = 31 * result + isPenhEnable.hashCode()
        return result
    }
}
