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

    // The report is never set, so hashing fails on it.
    override fun hashCode(): Int {
        throw NullPointerException()
    }

    /**
     * The text is fixed and shows all three values as null for every instance.
     */
    override fun toString(): String {
        return "MediaStatsAudio(report=null, previousReport=null, sipCallId=null)"
    }
}
