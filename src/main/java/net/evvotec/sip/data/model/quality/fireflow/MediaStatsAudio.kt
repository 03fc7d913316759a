package net.evvotec.sip.data.model.quality.fireflow

class MediaStatsAudio : IMediaStatsItem {

    /**
     * No field is compared, so every MediaStatsAudio equals every other.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaStatsAudio) return false

        return true
    }

    // No field is compared in equals, so every instance shares one hash code.
    override fun hashCode(): Int {
        return 0
    }

    /**
     * The text is fixed and shows all three values as null for every instance.
     */
    override fun toString(): String {
        return "MediaStatsAudio(report=null, previousReport=null, sipCallId=null)"
    }
}
