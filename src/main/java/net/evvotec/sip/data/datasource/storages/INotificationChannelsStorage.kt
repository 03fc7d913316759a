package net.evvotec.sip.data.datasource.storages

interface INotificationChannelsStorage {
    fun clearNotificationChannels()
    /**
     * Returns a non-null id, so callers need no null check.
     */
    fun getNotificationChannelId(): String
}
