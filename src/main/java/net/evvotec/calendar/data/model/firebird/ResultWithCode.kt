/*
 * Generic envelope that pairs any payload T with an optional message and code.
 */
package net.evvotec.calendar.data.model.firebird

import com.google.gson.annotations.SerializedName

/**
 * Decode with the full generic type, or Gson reads data as a plain map.
 */
data class ResultWithCode<T>(
    @SerializedName("message") var message: String?,
    @SerializedName("code") var code: Int?,
    @SerializedName("data") var data: T
) {
}
