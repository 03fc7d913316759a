/*
 * Pairs a Schedule with a list of event names, as Gson deserializes them under the keys schedule
 * and events, with value semantics that delegate to Schedule's own equals and hashCode.
 */
package net.evvotec.sip.data.model.settings.silentmode

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class ServerSilentModeSettings(
    @SerializedName("schedule")
    @Expose
    private val schedule: Schedule,

    @SerializedName("events")
    @Expose
    private val events: Array<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerSilentModeSettings) return false

        if (schedule != other.schedule) return false
        if (!events.contentEquals(other.events)) return false

        return true
    }

    /**
     * Combines the fields in the same order that equals checks them, so settings that are equal,
     * including event arrays equal only by content, produce the same hash.
     */
    override fun hashCode(): Int {
        var result = schedule.hashCode()
        result = 31 * result + events.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "ServerSilentModeSettings(schedule=$schedule, events=${events.contentToString()})"
    }
}
