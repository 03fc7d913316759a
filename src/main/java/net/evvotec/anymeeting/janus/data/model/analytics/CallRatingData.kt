/*
 * Holds one call's details for rating analytics: connection, attendant identity and media use.
 * Only usedBlur has a default, which is false.
 */
package net.evvotec.anymeeting.janus.data.model.analytics

data class CallRatingData(
    val wasConnected: Boolean,
    val meetingCode: String?,
    val attendantId: Long,
    val attendantLoginId: Long,
    val email: String?,
    val name: String?,
    val role: String?,
    val usedOutgoingVideo: Boolean,
    val usedBlur: Boolean = false,
    val usedScreenShare: Boolean,
    val maxIncomingVideoCount: Int
)
