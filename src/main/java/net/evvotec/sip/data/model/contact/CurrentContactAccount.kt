package net.evvotec.sip.data.model.contact

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's own address-book entry as `_me?fields=id` returns it: only the id.
 */
data class CurrentContactAccount(
    @SerializedName("id")
    @Expose
    val id: String?
)
