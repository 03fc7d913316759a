/*
 * Serializable mutable permission flags; the chat and notes flags use serial names
 * canUseMeetingChat and canUseMeetingNotes.
 */
package net.evvotec.anymeeting.janus.data.model.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys take these defaults: sharing, auto-lock and private chat off, the rest on.
 */
@Serializable
data class MeetingSecuritySettings(
    var canMuteOthers: Boolean = true,
    var canUnmuteAudio: Boolean = true,
    var canUnmuteWebcam: Boolean = true,
    var canShareScreenOrVideo: Boolean = false,
    @SerialName("canUseMeetingChat")
    var canUseChat: Boolean = true,
    @SerialName("canUseMeetingNotes")
    var canUseNotes: Boolean = true,
    var autoLockMeeting: Boolean = false,
    var canUseMeetingPrivateChat: Boolean = false
)
