/*
 * Search result for a public channel. members just exposes participantJids.
 */
package net.evvotec.sip.domain.model.messaging.search

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class FoundPublicChannel(
    val jid: String,
    val title: String?,
    val description: String?,
    val participantJids: Collection<String>,
    val additionalData: AdditionalData?,
) {
    /** The member jids, as the search reads them. */
    val members: Collection<String> get() = participantJids

    /**
     * Optional extra payload whose participants list is kept apart from participantJids.
     */
    @StabilityInferred(parameters = 0)
    data class AdditionalData(val participants: List<String>)
}
