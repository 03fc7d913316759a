/*
 * Gson body for a spam report, nesting a Call and its Feedback under the call and feedback keys.
 */
package net.evvotec.sip.data.model.calls

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class SpamReport(
    @SerializedName("call")
    @Expose
    val call: Call,

    @SerializedName("feedback")
    @Expose
    val feedback: Feedback
)
