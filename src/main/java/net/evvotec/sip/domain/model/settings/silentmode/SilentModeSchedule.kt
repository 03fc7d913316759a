/*
 * Mutable silent-mode schedule holding start and end times as Longs and a set of day numbers. It
 * has value-based equals and hashCode over all three fields, and a copying clone.
 */
package net.evvotec.sip.domain.model.settings.silentmode

class SilentModeSchedule(
    var startTime: Long,
    var endTime: Long,
    var silentDays: Set<Int>
) : Cloneable {
    /**
     * Returns a new SilentModeSchedule whose day set is rebuilt with toSet, so reassigning or
     * changing either copy's days leaves the other unchanged.
     */
    override fun clone(): Any {
        return SilentModeSchedule(
            startTime = startTime,
            endTime = endTime,
            silentDays = silentDays.toSet()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SilentModeSchedule) return false

        if (startTime != other.startTime) return false
        if (endTime != other.endTime) return false
        if (silentDays != other.silentDays) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        result = 31 * result + silentDays.hashCode()
        return result
    }

    override fun toString(): String {
        return "SilentModeSchedule(startTime=$startTime, endTime=$endTime, silentDays=$silentDays)"
    }
}
