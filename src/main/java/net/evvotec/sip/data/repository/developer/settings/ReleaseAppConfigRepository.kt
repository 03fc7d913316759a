/*
 * Supplies app configuration within a user scope. The logging, log level and sync flags are read
 * from the injected remote config on every call. The other intervals and limits are fixed
 * constants, and every action method is a no-op.
 */
package net.evvotec.sip.data.repository.developer.settings

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

/**
 * With UserScope, one instance is shared by everything inside the same user-scoped component.
 */
@UserScope
class ReleaseAppConfigRepository @Inject constructor(
    private val remoteConfig: IRemoteConfig
) : IAppConfigRepository {

    override fun isLoggingEnabled(): Boolean = remoteConfig.isLoggingEnabled()
    override fun getLogLevel(): Int = remoteConfig.getLogLevel()

    override fun isSyncEnabled(): Boolean = remoteConfig.isSyncEnabled()
    /**
     * A fixed 2000 ms (two second) interval that is not read from remote config.
     */
    override fun getPollIntervalMillis(): Long = 2000L

    /**
     * Delegates to the interface constant, so this value follows any change made there.
     */
    override fun getDefaultTimeoutMillis(): Long = IAppConfigRepository.DEFAULT_TIMEOUT_MILLIS
    /**
     * One day, which is 86,400,000 ms.
     */
    override fun getCacheExpiryMillis(): Long = TimeUnit.DAYS.toMillis(1)

    override fun getMaxQueueSize(): Int = 50
    override fun getMaxStorageBytes(): Long = -1L

    override fun getRetryCount(): Int = 2
    override fun getBatchSize(): Int = 40

    /**
     * The action methods below do nothing in this implementation.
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
