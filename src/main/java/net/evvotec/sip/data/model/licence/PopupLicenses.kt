/*
 * Maps the popup licence JSON: an "enabled" flag, true by default unlike meetings, and optional
 * "features" details.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PopupLicenses(
    @Expose @SerializedName("enabled") val isEnabled: Boolean = true,
    @Expose @SerializedName("features") val popupLicenseDetails: PopupLicenseDetails? = null
)
