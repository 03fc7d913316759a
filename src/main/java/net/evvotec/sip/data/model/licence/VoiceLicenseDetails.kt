/*
 * Maps the voice "features" object to eight call-feature licences, each bound to a JSON key that
 * often differs from the property name, such as "fmfm" or "callThroughForAndroid".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VoiceLicenseDetails(
    @Expose @SerializedName("externalCalling")
    val callsToExternalNumbersLicense: CallsToExternalNumbersLicense,
    @Expose @SerializedName("emergencyCalling") val emergencyCallsLicense: EmergencyCallsLicense,
    @Expose @SerializedName("fmfm") val fmFmLicense: FmFmLicense,
    @Expose @SerializedName("callForwarding") val callForwardingLicense: CallForwardingLicense,
    @Expose @SerializedName("callBlockingForAndroid")
    val callBlockingLicense: CallBlockingLicense,
    @Expose @SerializedName("reportSpam") val reportSpamLicense: ReportSpamLicense,
    @Expose @SerializedName("callThroughForAndroid") val callThroughLicense: CallThroughLicense,
    @Expose @SerializedName("ccTeleagentForAndroid") val teleAgentLicense: TeleAgentLicense
)
