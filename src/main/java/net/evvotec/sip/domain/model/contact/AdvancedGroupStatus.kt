package net.evvotec.sip.domain.model.contact

/**
 * Queue and agent figures reported for one named group.
 */
data class AdvancedGroupStatus(
    val name: String,
    val agentsLoggedIn: Int,
    val callsInQueue: Int,
    val agentsWithCustomers: Int,
    val averageTimeOnHold: Int,
    val queueTimeSla: Int,
    val maxCallersOnHold: Int
)

/**
 * The contact card's name for the same status.
 */
typealias HuntGroupStatus = AdvancedGroupStatus
