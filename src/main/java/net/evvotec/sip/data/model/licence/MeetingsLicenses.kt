/*
 * Maps the meetings licence JSON: an "enabled" flag, false by default, and optional "features"
 * details.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MeetingsLicenses(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = false,
    @Expose @SerializedName("features") val meetingsLicensesDetails: MeetingsLicensesDetails? = null
)
