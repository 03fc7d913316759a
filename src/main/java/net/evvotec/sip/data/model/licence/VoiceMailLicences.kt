/*
 * Maps the voicemail licence JSON: "enabled", true by default, and nullable "features" details
 * that callers must always pass.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoiceMailLicences(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = true,
    @Expose @SerializedName("features") val vmLicenseDetails: VoiceMailLicensesDetails?
)
