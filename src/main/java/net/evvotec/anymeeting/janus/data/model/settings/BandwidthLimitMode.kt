/*
 * Bandwidth limit choice, which getApiValue maps to the string the API expects.
 */
package net.evvotec.anymeeting.janus.data.model.settings

enum class BandwidthLimitMode {
    NONE,
    ACTIVE_TALKER,
    AUDIO_ONLY;

    fun isAudioOnly(): Boolean {
        return this == AUDIO_ONLY
    }

    /** Any limit other than NONE. */
    fun isLimited(): Boolean {
        return this != NONE
    }

    fun getApiValue(): String {
        // The else branch only catches NONE, which maps to "disabled".
        return when (this) {
            ACTIVE_TALKER -> "forcedActiveTalker"
            AUDIO_ONLY -> "turnOffAllVideo"
            else -> "disabled"
        }
    }
}
