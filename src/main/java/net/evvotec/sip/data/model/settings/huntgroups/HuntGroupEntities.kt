/*
 * Gson wrapper whose huntGroups key holds the list of HuntGroupEntity records, each parsed with
 * the rules of that class.
 */
package net.evvotec.sip.data.model.settings.huntgroups

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HuntGroupEntities(
    @Expose
    @SerializedName("huntGroups")
    var huntGroups: List<HuntGroupEntity>
)
