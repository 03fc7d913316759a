/*
 * Holds per-account settings that Gson reads from JSON, with the presenceServerSettings object
 * nested as an IpsConfiguration.
 */
package net.evvotec.sip.data.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only ipsConfiguration, isSmsEnabled and extensionLength are non-null; identity, isUnite,
 * emergencyNumbers, isWebRtcEnabled and countryCode are nullable.
 */
data class UserAccountConfiguration(
    @Expose @SerializedName("identity") val identity: String?,
    @Expose @SerializedName("isUnite") val isUnite: Boolean?,
    @Expose @SerializedName("emergencyNumbers") val emergencyNumbers: Set<String>?,
    @Expose @SerializedName("presenceServerSettings") val ipsConfiguration: IpsConfiguration,
    @Expose @SerializedName("webRtcEnabled") val isWebRtcEnabled: Boolean?,
    @Expose @SerializedName("smsEnabled") val isSmsEnabled: Boolean,
    @Expose @SerializedName("countryCode") val countryCode: String?,
    @Expose @SerializedName("extensionLength") val extensionLength: Int,
)
