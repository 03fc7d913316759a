/*
 * Applies a single-property attendee update to the shared attendee list. The update's type string
 * picks the field, and its JSON value is decoded to that field's type. The first attendee whose id
 * matches then has that field replaced. If the value is missing or fails to decode, nothing
 * changes. Any type other than the four handled strings is ignored.
 */
package net.evvotec.anymeeting.janus.features.attendee

import kotlinx.serialization.json.decodeFromJsonElement
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantConnectivity
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeePartialProperty
import net.evvotec.anymeeting.janus.data.model.attendee.updateFirstMatching

internal suspend fun updateAttendeePartialProperty(props: AttendeeManager, update: AttendeePartialProperty) {
    when (update.type) {
        "isTalking" -> {
            // runCatching turns a decode failure into null after printing the stack trace, so a
            // malformed value cannot throw out of this suspend function. For example, the string
            // "yes" is not a Boolean and is skipped.
            val isTalking = update.value?.let { value ->
                runCatching { JsonParser.decoder.decodeFromJsonElement<Boolean>(value) }
                    .onFailure { it.printStackTrace() }
                    .getOrNull()
            }
            if (isTalking != null) {
                // Only the first attendee with that id is changed; any later duplicate keeps its
                // old value.
                props.attendeeList.updateFirstMatching({ it.attendantId == update.attendantId }) {
                    it.isTalking = isTalking
                }
            }
        }
        "imageURL" -> {
            val imageURL = update.value?.let { value ->
                runCatching { JsonParser.decoder.decodeFromJsonElement<String>(value) }
                    .onFailure { it.printStackTrace() }
                    .getOrNull()
            }
            if (imageURL != null) {
                props.attendeeList.updateFirstMatching({ it.attendantId == update.attendantId }) {
                    it.imageURL = imageURL
                }
            }
        }
        "screenName" -> {
            val screenName = update.value?.let { value ->
                runCatching { JsonParser.decoder.decodeFromJsonElement<String>(value) }
                    .onFailure { it.printStackTrace() }
                    .getOrNull()
            }
            if (screenName != null) {
                props.attendeeList.updateFirstMatching({ it.attendantId == update.attendantId }) {
                    it.screenName = screenName
                }
            }
        }
        "connectivity" -> {
            // Connectivity is decoded as a structured AttendantConnectivity object rather than a
            // primitive, so its JSON must match that type's shape.
            val connectivity = update.value?.let { value ->
                runCatching { JsonParser.decoder.decodeFromJsonElement<AttendantConnectivity>(value) }
                    .onFailure { it.printStackTrace() }
                    .getOrNull()
            }
            if (connectivity != null) {
                props.attendeeList.updateFirstMatching({ it.attendantId == update.attendantId }) {
                    it.connectivity = connectivity
                }
            }
        }
    }
}
