/*
 * Holds SIP account settings that Gson reads from JSON, several under key names that differ from
 * the property names, and renders them as text with the password hidden.
 */
package net.evvotec.sip.data.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The keys sipProxy, sipPort, password and registerExpires fill serverUrl, serverPort,
 * phonePassword and registerExpiration; displayName and version may be absent, so they are
 * nullable.
 */
data class PbxConfiguration(
    @Expose @SerializedName("username") val username: String,
    @Expose @SerializedName("password") val phonePassword: String,
    @Expose @SerializedName("sipProxy") val serverUrl: String,
    @Expose @SerializedName("sipPort") val serverPort: Int,
    @Expose @SerializedName("sipTransport") val sipTransport: String,
    @Expose @SerializedName("resyncPeriod") val resyncPeriod: Long,
    @Expose @SerializedName("srtp") val srtp: Boolean,
    @Expose @SerializedName("displayName") val displayName: String?,
    @Expose @SerializedName("codecOrder") val codecOrder: IntArray,
    @Expose @SerializedName("codecOrder3G") val codecOrder3G: IntArray,
    @Expose @SerializedName("registerExpires") val registerExpiration: Int,
    @Expose @SerializedName("version") val settingsVersion: String?
) {
    /**
     * Prints the password as three asterisks instead of its value, and adds a fixed appVersion
     * number that no property supplies.
     */
    override fun toString(): String =
        "PbxConfiguration{username='$username', phonePassword='***', serverUrl='$serverUrl'" +
            ", serverPort=$serverPort, displayName='$displayName', codecOrder=$codecOrder" +
            ", codecOrder3G=$codecOrder3G, registerExpiration=$registerExpiration" +
            ", settingsVersion='$settingsVersion', appVersion=175076053, sipResyncPeriod=$resyncPeriod" +
            ", sipTransport=$sipTransport, srtp=$srtp"
}
