/*
 * Models one feature flag by type name and enabled state; enabled defaults to false yet stays
 * nullable.
 */
package net.evvotec.calendar.data.model.calendar

import com.google.gson.annotations.SerializedName

data class Feature(@SerializedName("type") private val type: String? = null,
                   @SerializedName("enabled") private val enabled: Boolean? = false) {

    fun getEnabled(): Boolean? = enabled

    fun getType(): String? = type
}
