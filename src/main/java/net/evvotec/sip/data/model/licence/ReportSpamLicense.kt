/*
 * Wraps the single "enabled" flag read from the voice "reportSpam" key.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ReportSpamLicense(
    @Expose @SerializedName("enabled") val isEnabled: Boolean
)
