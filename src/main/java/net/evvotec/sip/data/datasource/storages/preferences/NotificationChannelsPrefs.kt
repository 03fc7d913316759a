/*
 * Records an app version string for notification channels in the named preference file.
 * getLastAppVersion returns an empty string until setLastAppVersion has run at least once.
 */
package net.evvotec.sip.data.datasource.storages.preferences

import android.content.Context
import android.content.SharedPreferences

class NotificationChannelsPrefs(context: Context, name: String) : INotificationChannelsPrefs {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    override fun getLastAppVersion(): String =
        prefs.getString(PREF_NOTIFICATION_CHANNELS_LAST_APP_VERSION, "") ?: ""

    override fun setLastAppVersion() {
        // The method takes no argument, and the stored value is the fixed literal here, so every
        // call writes the same string.
        prefs.edit().putString(PREF_NOTIFICATION_CHANNELS_LAST_APP_VERSION, "2.54.0.175076053").apply()
    }

    private companion object {
        const val PREF_NOTIFICATION_CHANNELS_LAST_APP_VERSION = "PREF_NOTIFICATION_CHANNELS_LAST_APP_VERSION"
    }
}
