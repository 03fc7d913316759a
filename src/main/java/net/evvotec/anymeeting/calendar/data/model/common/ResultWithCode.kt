/*
 * Generic response envelope pairing a server message and numeric code with a payload of type T.
 */
package net.evvotec.anymeeting.calendar.data.model.common

import com.google.gson.annotations.SerializedName

data class ResultWithCode<T>(
    @SerializedName("message")
    val message: String?,
    @SerializedName("code")
    val code: Int?,
    @SerializedName("data")
    val data: T
)
