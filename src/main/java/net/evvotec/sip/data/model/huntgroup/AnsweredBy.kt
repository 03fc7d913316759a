/*
 * Gson model of who answered a hunt group call, holding the account id, name and number under
 * same-named JSON keys.
 */
package net.evvotec.sip.data.model.huntgroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AnsweredBy(
    @Expose
    @SerializedName("accountId")
    val accountId: Int,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("number")
    val number: String
)
