/*
 * Gson request body that carries the list of call ids under the JSON key "callIds".
 */
package net.evvotec.sip.data.model.huntgroup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HuntGroupStatusRequest(
    @Expose
    @SerializedName("callIds")
    val callIds: List<String>
)
