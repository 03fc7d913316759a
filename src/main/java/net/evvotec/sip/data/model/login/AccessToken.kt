/*
 * Gson model of a login token response, read from the keys access_token, refresh_token, expires_in
 * and token_type plus ipsToken and ipsTokenTtl; LoginDataMapper.toTokens turns it into Token
 * objects.
 */
package net.evvotec.sip.data.model.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccessToken(
    @SerializedName("access_token")
    @Expose
    var accessToken: String,

    @SerializedName("ipsToken")
    @Expose
    var ipsToken: String?,

    @SerializedName("ipsTokenTtl")
    @Expose
    var ipsTokenTtl: Long?,

    @SerializedName("refresh_token")
    @Expose
    var refreshToken: String?,

    @SerializedName("expires_in")
    @Expose
    var expiresIn: Long,

    @SerializedName("token_type")
    @Expose
    var tokenType: String?
)
