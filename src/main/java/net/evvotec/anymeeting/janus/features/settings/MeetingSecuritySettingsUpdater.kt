/*
 * Rebuilds security settings after private chat is turned on or off, copying every other
 * permission from the current settings.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings

internal class MeetingSecuritySettingsUpdater() {
    suspend operator fun invoke(current: MeetingSecuritySettings?, enabled: Boolean?): MeetingSecuritySettings? {
        // If either input is missing, the result is null rather than a partial object.
        return if (current == null || enabled == null) {
            null
        } else {
            // Enabling keeps the current private-chat permission, while disabling forces it to
            // false; for example, current true with enabled false gives false.
            val canUseMeetingPrivateChat = if (enabled) current.canUseMeetingPrivateChat else enabled

            MeetingSecuritySettings(
                canMuteOthers = current.canMuteOthers,
                canUnmuteAudio = current.canUnmuteAudio,
                canUnmuteWebcam = current.canUnmuteWebcam,
                canShareScreenOrVideo = current.canShareScreenOrVideo,
                canUseChat = current.canUseChat,
                canUseNotes = current.canUseNotes,
                autoLockMeeting = current.autoLockMeeting,
                canUseMeetingPrivateChat = canUseMeetingPrivateChat,
            )
        }
    }
}
