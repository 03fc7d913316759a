/*
 * Summary of a chat's latest item: its id, its timestamp, whether the chat is a group and whether
 * the item is incoming.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChatLastItemInfo(
    val chatJid: String,
    val id: String,
    val timeStamp: Long,
    val isGroupChat: Boolean,
    val isInComingMessage: Boolean,
)
