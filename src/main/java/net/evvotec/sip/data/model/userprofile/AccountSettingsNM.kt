/*
 * Gson model of an account settings response: a list of settings, each a key string and a value
 * string read from the JSON fields key and value.
 */
package net.evvotec.sip.data.model.userprofile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountSettingsNM(
    @SerializedName("items")
    @Expose
    val items: List<SettingNM>
) {
    data class SettingNM(
        @SerializedName(value = "key")
        @Expose
        val key: String,
        @SerializedName(value = "value")
        @Expose
        val value: String
    )
}
