/*
 * Gson-mapped payload holding contacts to add and update and ids to delete, under the JSON keys
 * add, update and delete.
 */
package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrivateContactEntityArray(
    @Expose @SerializedName("add") val inserted: Array<PrivateContactEntity>? = null,
    @Expose @SerializedName("update") val updated: Array<PrivateContactEntity>? = null,
    @Expose @SerializedName("delete") val deleted: Array<String>? = null
)
