/*
 * Reads the JSON "data" object as an optional error, which stays null when that key is missing.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PluginData(
    @SerialName(value = "data")
    val error: PluginDataError? = null
)
