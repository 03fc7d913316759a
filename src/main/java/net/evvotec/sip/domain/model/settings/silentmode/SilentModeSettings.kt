/*
 * Mutable silent-mode settings: an on/off flag, a per-category boolean array, an optional schedule
 * and a saved flag. clone makes a copy whose array and schedule are separate instances. Two
 * comparisons exist. equals checks every field, including isSaved. isEquivalentTo ignores isSaved,
 * and ignores the schedule while disabled, so it can judge whether two settings differ in
 * substance.
 */
package net.evvotec.sip.domain.model.settings.silentmode

class SilentModeSettings(
    var isEnabled: Boolean,
    var silentCategories: BooleanArray,
    var schedule: SilentModeSchedule?,
    /**
     * Whether these settings were saved.
     */
    var isSaved: Boolean
) : Cloneable {
    /**
     * The category array is cloned and the schedule rebuilt field by field, so changing the copy
     * never touches this instance's array or schedule.
     */
    public override fun clone(): SilentModeSettings {
        return SilentModeSettings(
            isEnabled = isEnabled,
            silentCategories = silentCategories.clone(),
            schedule = schedule?.let {
                SilentModeSchedule(
                    startTime = it.startTime,
                    endTime = it.endTime,
                    silentDays = it.silentDays.toSet()
                )
            },
            isSaved = isSaved
        )
    }

    /**
     * @return true if [this] and [other] match in [isEnabled], [silentCategories] and, when enabled, [schedule],
     * without regard to [isSaved].
     */
    fun isEquivalentTo(other: SilentModeSettings): Boolean {
        return if (isEnabled) {
            other.isEnabled &&
                silentCategories.contentEquals(other.silentCategories) &&
                schedule?.let { it == other.schedule } ?: (other.schedule == null)
        } else {
            // When disabled, schedules are not compared, so two disabled settings with equal
            // categories match even if only one has a schedule.
            !other.isEnabled &&
                silentCategories.contentEquals(other.silentCategories)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SilentModeSettings) return false

        if (isEnabled != other.isEnabled) return false
        // Arrays are compared by content, not by reference.
        if (!silentCategories.contentEquals(other.silentCategories)) return false
        if (schedule != other.schedule) return false
        if (isSaved != other.isSaved) return false

        return true
    }

    override fun hashCode(): Int {
        var result: Int = isEnabled.hashCode()
        // contentHashCode matches the contentEquals check in equals, so settings with equal
        // category arrays hash alike.
        result = 31 * result + silentCategories.contentHashCode()
        result = 31 * result + (schedule?.hashCode() ?: 0)
        result = 31 * result + isSaved.hashCode()
        return result
    }

    override fun toString(): String {
        return "SilentModeSettings(isEnabled=$isEnabled, silentCategories=${silentCategories.contentToString()}, schedule=$schedule, isSaved=$isSaved)"
    }
}
