/*
 * Gson-mapped record of one blocked phone number; phoneNumber is declared non-null, while scope
 * and type are nullable strings.
 */
package net.evvotec.sip.data.model.blocked

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BlockedPhoneNumberEntity(
    @SerializedName("phoneNumber")
    @Expose
    val phoneNumber: String,

    @SerializedName("scope")
    @Expose
    val scope: String?,

    @SerializedName("type")
    @Expose
    val type: String?
)
