/*
 * Parses the linked calendar's email, provider name and external sync status as nullable strings,
 * exposing provider and sync status through getters; all three take part in data-class equality.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class UserCalendarStatus(@SerializedName("calendarEmail") private val calendarEmail: String? = null,
                              @SerializedName("calendarProvider") private val calendarProvider: String? = null,
                              @SerializedName("externalAccountSyncStatus") private val externalAccountSyncStatus: String? = null) {

    fun getCalendarProvider(): String? = calendarProvider

    fun getExternalAccountSyncStatus(): String? = externalAccountSyncStatus
}
