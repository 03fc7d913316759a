/*
 * Immutable pairing of a chat JID with its MarkAsUnreadSign value.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChatMarkedAsUnreadSign(
    val chatJid: String,
    val markedAsUnreadSign: MarkAsUnreadSign
)
