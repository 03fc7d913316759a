/*
 * Gson model for the calendar panel licence, holding the single flag read from JSON "enabled".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CalendarPanelLicense(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean
)
