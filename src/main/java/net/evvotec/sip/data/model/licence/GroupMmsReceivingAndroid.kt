/*
 * Maps a Gson-serialized enabled flag; the field stays private and is read through isEnabled().
 */
package net.evvotec.sip.data.model.licence

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GroupMmsReceivingAndroid(@Expose @SerializedName("enabled") private val isEnabled: Boolean) {
    fun isEnabled() = isEnabled
}
