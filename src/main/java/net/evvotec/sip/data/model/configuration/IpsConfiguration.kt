/*
 * Describes one server connection, with user name, token, host and ports, as Gson reads it from
 * JSON; the token and the xmppPort and webSocketPort values are nullable, while server, port and
 * user name are not.
 */
package net.evvotec.sip.data.model.configuration

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class IpsConfiguration(
    @Expose @SerializedName("userName") val username: String,
    @Expose @SerializedName("token") val token: String?,
    @Expose @SerializedName("server") val server: String,
    @Expose @SerializedName("port") val port: Int,
    @Expose @SerializedName("xmppPort") val xmppPort: Int?,
    @Expose @SerializedName("webSocketPort") val webSocketPort: Int?
)
