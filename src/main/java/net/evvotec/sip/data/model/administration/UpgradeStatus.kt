/*
 * A Gson model for an upgrade status: the channel name, plus the JSON mandatory flag exposed as
 * isRequired.
 */
package net.evvotec.sip.data.model.administration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpgradeStatus(
    @Expose
    @SerializedName("channel")
    val channel: String,
    @Expose
    @SerializedName("mandatory")
    val isRequired: Boolean
)
