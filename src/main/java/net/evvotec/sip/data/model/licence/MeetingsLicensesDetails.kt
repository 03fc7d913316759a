/*
 * Maps the meetings "features" object, whose "calendarPanel" key holds the calendar panel licence.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeetingsLicensesDetails(
    @Expose @SerializedName("calendarPanel") val calendarPanelLicense: CalendarPanelLicense
)
