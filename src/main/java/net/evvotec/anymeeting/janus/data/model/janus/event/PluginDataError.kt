/*
 * Decodes a plugin error payload; absent "error_code" or "error" keys become null.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PluginDataError(
    @SerialName("error_code")
    val errorCode: Int? = null,

    val error: String? = null
)
