package net.evvotec.sip.domain.model.messaging.search

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Title and description may be null; additionalData is optional.
 */
@StabilityInferred(parameters = 0)
data class FoundPublicChannel(
    val jid: String,
    val title: String?,
    val description: String?,
    val participantJids: Collection<String>,
    val additionalData: AdditionalData?,
) {
    @StabilityInferred(parameters = 0)
    data class AdditionalData(val participants: List<String>)
}
