/*
 * Gson model of one member: number, enabled flag, and optional timeout and type, which the
 * settings serializer fills with defaults when null.
 */
package net.evvotec.sip.data.model.fmfm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class MemberEntity(

    @SerializedName("number")
    @Expose
    val number: String,
    @SerializedName("timeout")
    @Expose
    val timeout: Long?,
    @SerializedName("type")
    @Expose
    val type: String?,
    @SerializedName("isEnabled")
    @Expose
    val isEnabled: Boolean,

    )
