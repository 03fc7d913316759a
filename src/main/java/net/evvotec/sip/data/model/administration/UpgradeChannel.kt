/*
 * A Gson model holding a single upgrade channel name under the JSON key channel.
 */
package net.evvotec.sip.data.model.administration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class UpgradeChannel(
    @Expose
    @SerializedName("channel")
    val channel: String
)
