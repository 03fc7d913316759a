/*
 * Gson-mapped pair of account and user identity strings, either of which may be null.
 */
package net.evvotec.anymeeting.common.data.model.auth

import com.google.gson.annotations.SerializedName

data class UserIdentityData(
    @SerializedName("accountIdentity")
    val accountIdentity: String?,
    @SerializedName("userIdentity")
    val userIdentity: String?
)
