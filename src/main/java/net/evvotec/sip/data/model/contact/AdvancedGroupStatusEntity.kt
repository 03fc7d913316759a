/*
 * Holds one group's live status as Gson fills it from JSON. Each field keeps its initializer (an
 * empty string or zero) when its key is absent. Setters are private, so callers can only read the
 * values. The hand-written equals, hashCode and toString give value semantics over all eight
 * fields.
 */
package net.evvotec.sip.data.model.contact

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
class AdvancedGroupStatusEntity {
    @SerializedName("name")
    @Expose
    var name: String = ""
        private set

    @SerializedName("agentsLoggedIn")
    @Expose
    var agentsLoggedIn: Int = 0
        private set

    @SerializedName("callsInQueue")
    @Expose
    var callsInQueue: Int = 0
        private set

    @SerializedName("agentsWithCustomers")
    @Expose
    var agentsWithCustomers: Int = 0
        private set

    @SerializedName("averageTimeOnHold")
    @Expose
    var averageTimeOnHold: Int = 0
        private set

    /**
     * Has no public accessor, so it is read only by equals, hashCode and toString. Two entities
     * that differ only in timezone are therefore not equal.
     */
    @SerializedName("timezone")
    @Expose
    private var timezone: String = ""

    @SerializedName("queueTimeSla")
    @Expose
    var queueTimeSla: Int = 0
        private set

    @SerializedName("maxCallersOnHold")
    @Expose
    var maxCallersOnHold: Int = 0
        private set

    /**
     * Compares the same eight fields that hashCode mixes, so equal objects always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdvancedGroupStatusEntity) return false

        if (name != other.name) return false
        if (agentsLoggedIn != other.agentsLoggedIn) return false
        if (callsInQueue != other.callsInQueue) return false
        if (agentsWithCustomers != other.agentsWithCustomers) return false
        if (averageTimeOnHold != other.averageTimeOnHold) return false
        if (timezone != other.timezone) return false
        if (queueTimeSla != other.queueTimeSla) return false
        if (maxCallersOnHold != other.maxCallersOnHold) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31. For example, name "" (hash 0) and
     * agentsLoggedIn 2 give 31 * 0 + 2 = 2 after the second step. Int overflow simply wraps
     * around.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + agentsLoggedIn
        result = 31 * result + callsInQueue
        result = 31 * result + agentsWithCustomers
        result = 31 * result + averageTimeOnHold
        result = 31 * result + timezone.hashCode()
        result = 31 * result + queueTimeSla
        // Int.hashCode() returns the value itself, so this step matches the plain Int steps above.
        result = 31 * result + maxCallersOnHold.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdvancedGroupStatusEntity(" +
                "name=$name, " +
                "agentsLoggedIn=$agentsLoggedIn, " +
                "callsInQueue=$callsInQueue, " +
                "agentsWithCustomers=$agentsWithCustomers, " +
                "averageTimeOnHold=$averageTimeOnHold, " +
                "timezone=$timezone, " +
                "queueTimeSla=$queueTimeSla, " +
                "maxCallersOnHold=$maxCallersOnHold" +
                ")"
    }
}
