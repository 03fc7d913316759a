/*
 * Gson model of one status entry: the group and status strings, plus an AnsweredBy that is
 * nullable and read from the "answeredBy" key.
 */
package net.evvotec.sip.data.model.huntgroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class StatusByGUID(
    @Expose
    @SerializedName("group")
    val group: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("answeredBy")
    val answeredBy: AnsweredBy?
)
