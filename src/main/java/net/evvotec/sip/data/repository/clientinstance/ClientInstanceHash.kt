/*
 * Wraps the client instance hash string that Gson maps from JSON.
 */
package net.evvotec.sip.data.repository.clientinstance

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ClientInstanceHash(
    @SerializedName("clientInstanceHash")
    @Expose
    val value: String
)
