/*
 * Drops the socket connection only when the network switches from cellular to Wi-Fi; every other
 * transition, including those with nulls, does nothing.
 */
package net.evvotec.anymeeting.janus.features.settings

import net.evvotec.anymeeting.janus.data.model.settings.NetworkType

internal class NetworkChangeHandler(private val settingsManager: SettingsManager) {
    suspend operator fun invoke(previous: NetworkType?, current: NetworkType?) {
        if (previous == NetworkType.CELLULAR && current == NetworkType.WIFI) {
            settingsManager.socketConnection.disconnect()
        }
    }
}
