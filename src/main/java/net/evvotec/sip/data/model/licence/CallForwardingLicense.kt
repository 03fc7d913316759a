/*
 * Gson model for the call forwarding licence, holding one flag read from JSON "enabled".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallForwardingLicense(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean
)
