/*
 * Caller details nested in Call under the caller key: a cnam string and a phone number string.
 */
package net.evvotec.sip.data.model.calls

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class Caller(
    @SerializedName("cnam")
    @Expose
    val cnam: String,

    @SerializedName("number")
    @Expose
    val number: String
)
