package net.evvotec.sip.data.datasource.storages

/**
 * Exposes read-only flags. No setters are declared here.
 */
interface IMessagingStorage {
    fun isTextMessagingEnabled(): Boolean
    fun isMediaMessagingEnabled(): Boolean
    fun isPresenceEnabled(): Boolean
}
