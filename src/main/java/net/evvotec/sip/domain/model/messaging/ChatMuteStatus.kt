/*
 * Immutable pairing of a chat JID with its MuteStatus.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChatMuteStatus(
    val chatJid: String,
    val muteStatus: MuteStatus
)
