/*
 * Marks notification channels as created by saving the app version in preferences, and returns the
 * last saved version.
 */
package net.evvotec.sip.data.datasource.storages

import net.evvotec.sip.data.datasource.storages.preferences.INotificationChannelsPrefs

class NotificationChannelsStorage(
    private val prefs: INotificationChannelsPrefs
) : INotificationChannelsStorage {

    override fun getVersion(): String {
        return prefs.getLastAppVersion()
    }

    override fun markChannelsCreated() {
        prefs.setLastAppVersion()
    }
}
