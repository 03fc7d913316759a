/*
 * Wraps the JSON flag isLimitReached, read by Gson into one Boolean.
 */
package net.evvotec.sip.data.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeviceLimit(
    @Expose @SerializedName("isLimitReached") val isLimitReached: Boolean
)
