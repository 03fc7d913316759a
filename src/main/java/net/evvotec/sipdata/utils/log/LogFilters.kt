/*
 * Holds logging filter settings that Gson maps from JSON by their serialized names: a priority, an
 * upload priority, a release flag, and arrays of features and software levels.
 */
package net.evvotec.sipdata.utils.log

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LogFilters(
    @SerializedName("priority")
    @Expose
    val priority: ILoggerFactory.LogPriority? = null,

    @SerializedName("uploadPriority")
    @Expose
    val uploadPriority: ILoggerFactory.LogPriority?,

    @SerializedName("isRelease")
    @Expose
    val isRelease: Boolean = true,

    @SerializedName("featureFilter")
    @Expose
    val featureFilter: Array<AppFeature>,

    @SerializedName("softwareLevelFilter")
    @Expose
    val softwareLevelFilter: Array<AppSoftwareLevel>
) {

    /**
     * Overridden because a data class compares array properties by reference. With contentEquals,
     * two filters whose arrays hold the same elements in the same order are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LogFilters

        if (priority != other.priority) return false
        if (uploadPriority != other.uploadPriority) return false
        if (!featureFilter.contentEquals(other.featureFilter)) return false
        if (!softwareLevelFilter.contentEquals(other.softwareLevelFilter)) return false
        if (isRelease != other.isRelease) return false

        return true
    }

    override fun hashCode(): Int {
        // Mirrors equals. Arrays add their content hash, a null priority adds 0, and the fields
        // are folded together with the usual multiplier 31.
        var result = priority?.hashCode() ?: 0
        result = 31 * result + (uploadPriority?.hashCode() ?: 0)
        result = 31 * result + featureFilter.contentHashCode()
        result = 31 * result + softwareLevelFilter.contentHashCode()
        result = 31 * result + isRelease.hashCode()
        return result
    }
}
