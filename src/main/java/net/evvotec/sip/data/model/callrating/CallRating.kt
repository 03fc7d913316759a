/*
 * Gson payload rating one call; the ciscoGuid property is read and written under the JSON key
 * callId, beside sipCallId and an integer rating.
 */
package net.evvotec.sip.data.model.callrating

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class CallRating(
    @SerializedName("callId")
    @Expose
    val ciscoGuid: String,

    @SerializedName("sipCallId")
    @Expose
    val sipCallId: String,

    @SerializedName("rating")
    @Expose
    val rating: Int
)
