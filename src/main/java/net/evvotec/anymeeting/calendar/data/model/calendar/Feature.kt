/*
 * One feature entry parsed by Gson; type and enabled stay null when missing from the JSON.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class Feature(
    @SerializedName("type")
    val type: String?,
    @SerializedName("enabled")
    val enabled: Boolean?
)
