/*
 * Serializable body whose only value, result, is fixed at true and must be present when decoding.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class DisableJoinRequest {
    @Required
    val result: Boolean = true
}
