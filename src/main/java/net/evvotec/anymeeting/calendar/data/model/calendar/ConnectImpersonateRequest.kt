/*
 * Request body that Gson serializes as a single non-null email field.
 */
package net.evvotec.anymeeting.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class ConnectImpersonateRequest(
    @SerializedName("email")
    val email: String
)
