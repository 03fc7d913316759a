/*
 * Request body for a device's PSTN settings: phoneNumber is sent as pstnPhoneNumber and
 * isCarrierNetworkEnabled as the enabled flag.
 */
package net.evvotec.sip.data.model.callthrough

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class DevicePSTNSettingsRequest(

    @SerializedName("pstnPhoneNumber")
    @Expose
    val phoneNumber: String,

    @SerializedName("enabled")
    @Expose
    val isCarrierNetworkEnabled: Boolean

)
