/*
 * Three feature flags for recording, notes and denoise, compared by value.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

class FeatureList(
    val hasRecording: Boolean,
    val hasNotes: Boolean,
    val hasDenoise: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is FeatureList) return false

        if (hasRecording != other.hasRecording) return false
        if (hasNotes != other.hasNotes) return false
        if (hasDenoise != other.hasDenoise) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean.hashCode gives 1231 for true and 1237 for false. With all three flags false the
        // steps are 1237, then 31*1237+1237=39584, then 31*39584+1237=1228341.
        var result = hasRecording.hashCode()
        result = 31 * result + hasNotes.hashCode()
        result = 31 * result + hasDenoise.hashCode()

        return result
    }

    override fun toString(): String {
        return "FeatureList(hasRecording=$hasRecording, hasNotes=$hasNotes, hasDenoise=$hasDenoise)"
    }
}
