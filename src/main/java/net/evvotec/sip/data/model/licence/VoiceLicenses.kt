/*
 * Maps the voice licence JSON: an "enabled" flag, true by default, and optional "features"
 * details.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoiceLicenses(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = true,
    @Expose @SerializedName("features") val voiceLicenseDetails: VoiceLicenseDetails? = null
)
