/*
 * Wraps the single JSON "enabled" flag for rating the app, with no default.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RateAppLicense(
    @Expose @SerializedName("enabled") val isEnabled: Boolean
)
