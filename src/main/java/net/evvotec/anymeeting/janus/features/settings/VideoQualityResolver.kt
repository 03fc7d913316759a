/*
 * Picks a video quality: an explicit quality wins; otherwise Wi-Fi uses the manager's send
 * quality, and any other network, including null, uses its receive quality.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality

internal class VideoQualityResolver(private val settingsManager: SettingsManager) {
    suspend operator fun invoke(network: NetworkType?, quality: VideoQuality?): VideoQuality? {
        return quality ?: if (network == NetworkType.WIFI) {
            settingsManager.sendQuality
        } else {
            settingsManager.receiveQuality
        }
    }
}
