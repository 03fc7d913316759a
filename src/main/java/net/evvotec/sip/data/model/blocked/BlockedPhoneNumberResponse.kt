/*
 * Wraps the JSON object whose records array Gson maps to a list of BlockedPhoneNumberEntity items.
 */
package net.evvotec.sip.data.model.blocked

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class BlockedPhoneNumberResponse(
    @SerializedName("records")
    @Expose
    val records: List<BlockedPhoneNumberEntity>
)
