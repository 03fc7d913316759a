/*
 * Wraps the "enabled" flag read from the voice "ccTeleagentForAndroid" key.
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TeleAgentLicense(
    @Expose @SerializedName("enabled") val isEnabled: Boolean
)
