/*
 * Holds the Gson-parsed feature list and picks out the calendar integration entry.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class FeaturesResponse(
    @SerializedName("features")
    val features: List<Feature>?
) {
    /**
     * Returns the first entry whose type equals CalendarIntegration exactly, case included. It
     * returns null when the list is null or empty, or when no entry matches.
     */
    fun findCalendarIntegrationFeature(): Feature? =
        features?.firstOrNull { it.type == "CalendarIntegration" }
}
