/*
 * Gson maps a calendar sign-up confirmation's state and code fields here; either may be null.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class CalendarSignUpConfirmation(
    @SerializedName("state")
    val state: String?,
    @SerializedName("code")
    val code: String?
)
