/*
 * Answers messaging feature switches, letting remote config decide the quickstart connection and
 * falling back to a local preference.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigXmppConnectionType
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs

class MessagingStorage(
    private val prefs: ISharedPrefs,
    private val remoteConfig: IRemoteConfig
) : IMessagingStorage {

    override fun isQuickstartConnection(): Boolean {
        // Any non-LOCAL remote type decides alone: QUICKSTART gives true and every other value
        // false; only LOCAL defers to the user preference.
        if (remoteConfig.xmppConnectionType != RemoteConfigXmppConnectionType.LOCAL) {
            return remoteConfig.xmppConnectionType == RemoteConfigXmppConnectionType.QUICKSTART
        }

        return prefs.isXmppQuickstartEnabled()
    }

    override fun isInitialRecentEnabled(): Boolean {
        return prefs.isInitialRecentEnabled()
    }

    override fun isTypingIndicatorEnabled(): Boolean {
        return prefs.isInitialRecentDiffsDisabled()
    }
}
