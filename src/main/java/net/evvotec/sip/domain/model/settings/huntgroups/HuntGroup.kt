package net.evvotec.sip.domain.model.settings.huntgroups

/**
 * One hunt group or call center of the user; type is "HuntGroup" or "CallCenter", enabled means
 * the user is logged in as its agent.
 */
data class HuntGroup(
    val id: String,
    val name: String,
    val type: String,
    val enabled: Boolean,
)
