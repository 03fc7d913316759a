/*
 * Gson model holding a single forward timeout, read from the JSON key timeout.
 */
package net.evvotec.sip.data.model.fmfm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ForwardTimeoutEntity(

    @SerializedName("timeout")
    @Expose
    val forwardTimeout: Long,

)
