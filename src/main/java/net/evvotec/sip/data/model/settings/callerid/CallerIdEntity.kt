/*
 * Gson model of one caller ID record with type, name and phoneNumber, and all three are nullable,
 * so callers must handle keys that are missing or null in the JSON.
 */
package net.evvotec.sip.data.model.settings.callerid

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CallerIdEntity(
    @Expose
    @SerializedName("type")
    var type: String?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("phoneNumber")
    var phoneNumber: String?
)
