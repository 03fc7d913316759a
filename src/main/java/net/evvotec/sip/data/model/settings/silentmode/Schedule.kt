/*
 * Holds a silent-mode time window as Gson maps it from the JSON keys whenStarted, whenFinished,
 * timeZone and onWeekDays, all kept as raw strings. Equality, hashing and toString are written by
 * hand so the weekday array is compared, hashed and printed by content rather than by reference.
 */
package net.evvotec.sip.data.model.settings.silentmode

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class Schedule(
    @SerializedName("whenStarted")
    @Expose
    private val whenStarted: String,

    @SerializedName("whenFinished")
    @Expose
    private val whenFinished: String,

    @SerializedName("timeZone")
    @Expose
    private val timeZone: String,

    @SerializedName("onWeekDays")
    @Expose
    private val onWeekDays: Array<String>
) {
    /**
     * Two schedules whose onWeekDays arrays are separate instances holding the same elements in
     * the same order count as equal, where a plain array != would report them as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Schedule) return false

        if (whenStarted != other.whenStarted) return false
        if (whenFinished != other.whenFinished) return false
        if (!onWeekDays.contentEquals(other.onWeekDays)) return false
        if (timeZone != other.timeZone) return false

        return true
    }

    override fun hashCode(): Int {
        var result = whenStarted.hashCode()
        result = 31 * result + whenFinished.hashCode()
        result = 31 * result + onWeekDays.contentHashCode()
        result = 31 * result + timeZone.hashCode()
        return result
    }

    override fun toString(): String {
        return "Schedule(whenStarted=$whenStarted, whenFinished=$whenFinished, onWeekDays=${onWeekDays.contentToString()}, timeZone=$timeZone)"
    }
}
