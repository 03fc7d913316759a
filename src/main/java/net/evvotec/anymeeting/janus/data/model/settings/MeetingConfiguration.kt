/*
 * Groups per-network video quality, mute state, microphone volume, lock flag and video filter in
 * read-only fields.
 */
package net.evvotec.anymeeting.janus.data.model.settings

data class MeetingConfiguration(
    val videoQualityWifi: VideoQuality,
    val videoQualityCellular: VideoQuality,
    val playMutePrompts: Boolean,
    val isMuted: Boolean,
    val micVolume: Int,
    val isMeetingLocked: Boolean,
    val filter: VideoFilter
)
