/*
 * Implements IAppConfigRepository with fixed results. The logging, log level, sync and default
 * timeout queries throw NullPointerException. Every other numeric getter returns zero, and every
 * action method does nothing. Callers that use this implementation must avoid the four throwing
 * queries or catch the exception.
 */
package net.evvotec.sip.data.repository.developer.settings

import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

class DebugAppConfigRepository : IAppConfigRepository {

    override fun isLoggingEnabled(): Boolean {
        throw NullPointerException()
    }
    override fun getLogLevel(): Int {
        throw NullPointerException()
    }

    override fun isSyncEnabled(): Boolean {
        throw NullPointerException()
    }
    /**
     * Returns 0 ms, where the release repository returns 2000 for the same query.
     */
    override fun getPollIntervalMillis(): Long = 0

    override fun getDefaultTimeoutMillis(): Long {
        throw NullPointerException()
    }
    override fun getCacheExpiryMillis(): Long = 0

    override fun getMaxQueueSize(): Int =
        0
    override fun getMaxStorageBytes(): Long = 0

    override fun getRetryCount(): Int = 0
    override fun getBatchSize(): Int = 0

    /**
     * From here on, every action method is a no-op that returns Unit.
     */
    override fun startTracing() = Unit
    override fun stopTracing() = Unit

    override fun syncSettings() = Unit
    override fun reloadConfig() = Unit

    override fun refreshSettings() = Unit
    override fun notifyChanges() = Unit

    override fun resetOverrides() = Unit
    override fun clearLogs() = Unit

    override fun onAppStarted() = Unit
    override fun onAppStopped() = Unit
    override fun flushEvents() = Unit
    override fun resetStorage() = Unit

    override fun onConfigUpdated() = Unit
    override fun saveSettings() = Unit
    override fun migrateSettings() = Unit
}
