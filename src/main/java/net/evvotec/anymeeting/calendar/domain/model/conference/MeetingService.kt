/*
 * Pairs an Int title with an Int icon as a serialisable meeting service; two services are equal
 * only when both values match, and the hash combines both with the multiplier 31.
 */
package net.evvotec.anymeeting.calendar.domain.model.conference

import java.io.Serializable

data class MeetingService(
    val title: Int,
    val icon: Int
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MeetingService) return false

        if (title != other.title) return false
        if (icon!! != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + icon!!.hashCode()
        return result
    }
}
