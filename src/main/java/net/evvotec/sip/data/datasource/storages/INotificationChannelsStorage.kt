package net.evvotec.sip.data.datasource.storages

interface INotificationChannelsStorage {
    fun markChannelsCreated()
    /**
     * Returns a non-null version, so callers need no null check.
     */
    fun getVersion(): String
}
