/*
 * Parses the connectionUrl field and exposes it read-only, null when absent.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class CalendarSignUpUrl(@SerializedName("connectionUrl") private val url: String? = null) {

    fun getUrl(): String? = url
}
