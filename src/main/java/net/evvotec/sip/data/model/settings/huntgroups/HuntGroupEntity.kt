/*
 * Gson model of one hunt group with id, name, groupType and loggedIn, where every field is
 * nullable, so a null loggedIn means the value was absent or null rather than false.
 */
package net.evvotec.sip.data.model.settings.huntgroups

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HuntGroupEntity(
    @Expose
    @SerializedName("id")
    var id: String?,

    @Expose
    @SerializedName("name")
    var name: String?,

    @Expose
    @SerializedName("groupType")
    var groupType: String?,

    @Expose
    @SerializedName("loggedIn")
    var loggedIn: Boolean?
)
