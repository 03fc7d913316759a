/*
 * Contract for three read-only messaging feature flags.
 */
package net.evvotec.sip.data.datasource.storages

interface IMessagingStorage {
    fun isQuickstartConnection(): Boolean
    fun isInitialRecentEnabled(): Boolean
    fun isTypingIndicatorEnabled(): Boolean
}
