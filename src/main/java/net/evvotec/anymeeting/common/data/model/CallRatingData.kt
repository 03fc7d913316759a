/*
 * Carries one participant's meeting details and call-usage flags, such as video, blur and screen
 * share, plus the largest number of incoming videos.
 */
package net.evvotec.anymeeting.common.data.model

data class CallRatingData(
    val wasConnected: Boolean,
    val meetingCode: String,
    val attendantId: Long,
    val attendantLoginId: Long,
    val email: String,
    val name: String?,
    val isHost: Boolean,
    val usedOutgoingVideo: Boolean,
    val usedBlur: Boolean,
    val usedScreenShare: Boolean,
    val maxIncomingVideoCount: Int
)
