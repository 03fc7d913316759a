/*
 * Describes a span of one chat's history by begin and end timestamp and id, flagged as the first
 * or last span.
 */
package net.evvotec.sip.domain.model.messaging

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ChatChunk(
    val chatJid: String,
    val beginDate: Long,
    val beginUid: String,
    val endDate: Long,
    val endUid: String,
    val isFirst: Boolean,
    val isLast: Boolean
)
