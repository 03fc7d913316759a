/*
 * Gson model of FmFm settings: ring order, optional timeout and optional members, each bound to
 * its JSON key through SerializedName.
 */
package net.evvotec.sip.data.model.fmfm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FmFmSettingsEntity(

    @SerializedName("ringingOrder")
    @Expose
    val ringOrder: String,
    @SerializedName("timeout")
    @Expose
    val timeout: Long?,
    @SerializedName("members")
    @Expose
    val members: Array<MemberEntity>?,

    )
