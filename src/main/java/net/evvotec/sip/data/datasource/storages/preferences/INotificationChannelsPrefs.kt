package net.evvotec.sip.data.datasource.storages.preferences

interface INotificationChannelsPrefs {
    /**
     * Returns the version last stored by setLastAppVersion.
     */
    fun getLastAppVersion(): String

    /**
     * Stores the app version name as the last app version.
     */
    fun setLastAppVersion()

}
