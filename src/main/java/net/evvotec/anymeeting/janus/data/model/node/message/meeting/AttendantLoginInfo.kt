/*
 * Holds the attendant's identity, token and trust flags that the login request below serializes
 * and sends.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.meeting

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * On the wire, attendantName is written as screenName and attendantType as attendeeType. Every
 * other constructor property keeps its own name.
 */
@Serializable
class AttendantLoginInfo(
    val attendantId: Long,
    val attendantLoginId: Long?,
    @SerialName("screenName")
    val attendantName: String,
    val email: String,
    val location: String?,
    @SerialName("attendeeType")
    val attendantType: String,
    val token: String,
    val isTrusted: Boolean,
    val isExternal: Boolean
) {
    // Always sent and always expected when decoding
    @Required
    val hasWebRTC: Boolean = true

    @Required
    val isMobileAppUser: Boolean = true

    @Required
    val supportsPrivateChat: Boolean = true

    @Required
    val supportsE2EE: Boolean = true
}
