/*
 * Maps the settings "features" object to four licences, matched by JSON key rather than by
 * property name.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The in-app emergency address and caller ID entries are non-null; the external emergency link and
 * custom logo are nullable.
 */
data class SettingsLicensesDetails(
    @Expose @SerializedName("emergencyAddressModal") val emergencyPortalInAppLicense: EmergencyPortalInApp,
    @Expose @SerializedName("outboundCallerIdFormAvailable") val callerIdLicense: CallerIdLicense,
    @Expose @SerializedName("emergencyAddressExternalLink") val emergencyPortalInExtBrowserLicense: EmergencyPortalInExtBrowser?,
    @Expose @SerializedName("customLogoForAndroid") val customLogo: CustomLogo?
)
