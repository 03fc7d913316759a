/*
 * Returns the SettingsManager's micVolume value at the moment of each call.
 */
package net.evvotec.anymeeting.janus.features.settings

internal class MicVolumeProvider(private val settingsManager: SettingsManager) {
    operator fun invoke() = settingsManager.micVolume
}
