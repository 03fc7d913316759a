/*
 * Sends a microphone volume change as a client event over the settings manager's socket
 * connection.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetMicVolume

internal class MicVolumeSender(private val settingsManager: SettingsManager) {
    suspend operator fun invoke(volume: Int) {
        // The volume goes out unchanged, wrapped in a MicVolume object, under fixed event and
        // action names.
        settingsManager
            .socketConnection
            .routeMessage(
                RequestSetMicVolume(
                    "client-event",
                    "fs-set-mic-volume",
                    RequestSetMicVolume.MicVolume(volume),
                )
            )
    }
}
