/*
 * Holds typing attendants in a map keyed by raw JSON primitives.
 */
package net.evvotec.anymeeting.janus.data.model.chat

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class AttendeesTypingArray(val attendeesTyping: Map<JsonPrimitive, TypingAttendant>)
