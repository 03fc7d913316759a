/*
 * Calendar connection status read through Gson: the calendar's email, its provider and the
 * external account's sync status, all kept as raw strings.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so UserCalendarStatus() holds a status in which nothing is known.
 */
data class UserCalendarStatus(
    @SerializedName("calendarEmail")
    val calendarEmail: String? = null,
    @SerializedName("calendarProvider")
    val calendarProvider: String? = null,
    @SerializedName("externalAccountSyncStatus")
    val externalAccountSyncStatus: String? = null
)
