/*
 * Gson model for the instant chat licence, holding one flag read from JSON "enabled".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ChatInstantLicense(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean
)
