/*
 * Gson model for the call-through licence, holding one flag read from JSON "enabled".
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallThroughLicense(
    @Expose
    @SerializedName("enabled")
    val isEnabled: Boolean
)
