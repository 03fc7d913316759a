/*
 * Models a serializable mute update: the requester, an action string, and the attendee kept as raw
 * JSON until toUpdatedAttendee decodes it.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
data class MuteState(
    val requester: Requester,
    @SerialName("updatedAttendee")
    val attendee: JsonElement? = null,
    val action: String,
) {
    @Serializable
    data class UpdatedAttendee(val id: String, val name: String, val isPhoneUser: Boolean)

    @Serializable
    data class Requester(val id: String? = null, val name: String? = null)

    /**
     * Declared in the body, so the data-class equals, hashCode and copy ignore it.
     */
    var email: String? = null

    /**
     * Returns null when no attendee JSON exists or decoding fails, because runCatching swallows
     * the exception.
     */
    fun toUpdatedAttendee(): UpdatedAttendee? = runCatching {
        attendee?.let { JsonParser.decoder.decodeFromJsonElement<UpdatedAttendee>(it) }
    }.getOrNull()
}
