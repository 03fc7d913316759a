/*
 * Generic Gson wrapper for a reply. Only the payload data is public; message and code stay
 * private.
 */
package net.evvotec.anymeeting.meeting.data.model

import com.google.gson.annotations.SerializedName

data class ResultWithCode<T>(@SerializedName("message") private val message: String?,
                             @SerializedName("code") private val code: Int?,
                             @SerializedName("data") val data: T)
