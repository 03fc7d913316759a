/*
 * Holds the feature list and finds the first entry typed CalendarIntegration, giving null when
 * none matches or the list is missing.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class FeaturesResponse(@SerializedName("features") private val features: List<Feature>? = null) {

    fun findCalendarIntegration() = features?.find { it.getType() == "CalendarIntegration" }
}
