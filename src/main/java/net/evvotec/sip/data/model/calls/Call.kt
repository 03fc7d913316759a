/*
 * One call as Gson maps it: its id, a nested Caller object, and start and end times kept as raw
 * strings, with no date parsing here.
 */
package net.evvotec.sip.data.model.calls

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Call(
    @SerializedName("callId")
    @Expose
    val callId: String,

    @SerializedName("caller")
    @Expose
    val caller: Caller,

    @SerializedName("startDateTime")
    @Expose
    val startDateTime: String,

    @SerializedName("endDateTime")
    @Expose
    val endDateTime: String,
)
