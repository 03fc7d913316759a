/*
 * Holds acoustic echo cancellation settings, with hashing and text output that also report three
 * options fixed to false.
 */
package com.daldevo.usip.sdk.domain.audio

data class UAecConfig(
    val type: UAecType,
    val aggressiveness: UAecAggressiveness,
    val useNoiseSuppressor: Boolean,
    val tailLen: Long
) {
    /**
     * The three constant false terms keep the hash shape of the full option set. Equal configs
     * still hash equally, because only the four real fields vary.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + aggressiveness.hashCode()
        // useNoLock, useSimpleFifo and useSWEcho are always false
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + useNoiseSuppressor.hashCode()
        result = 31 * result + tailLen.hashCode()
        return result
    }

    override fun toString(): String {
        return "UAecConfig(type=$type, aggressiveness=$aggressiveness, useNoLock=false, useSimpleFifo=false, useSWEcho=false, useNoiseSuppressor=$useNoiseSuppressor, tailLen=$tailLen)"
    }

    companion object
}
