/*
 * Gson fills url from the JSON key connectionUrl; the value may be null.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class CalendarSignUpUrl(
    @SerializedName("connectionUrl")
    val url: String?
)
