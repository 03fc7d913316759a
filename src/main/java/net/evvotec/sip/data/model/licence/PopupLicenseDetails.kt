/*
 * Maps the popup "features" object; the "rateAppForAndroid" key holds the rate-app licence.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PopupLicenseDetails(
    @Expose @SerializedName("rateAppForAndroid") val rateAppLicence: RateAppLicense
)
