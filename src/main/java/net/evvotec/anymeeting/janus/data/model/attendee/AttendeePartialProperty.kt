/*
 * Describes one named property of an attendee; propValue stays a raw JsonElement of any JSON type,
 * and absent keys decode to defaults.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class AttendeePartialProperty(
    @SerialName("attendantId")
    val attendantId: String = "",

    @SerialName("propName")
    val type: String = "",

    @SerialName("propValue")
    val value: JsonElement? = null,

    @SerialName("screenName")
    val screenName: String? = null
)
