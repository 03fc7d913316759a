/*
 * Answers app settings within UserScope by mixing several sources. Remote config supplies limits
 * and the registration flow, SIP settings storage holds the keep-alive flag, messaging storage
 * holds connection and list flags, and the rest are fixed constants. Each getter reads its source
 * on every access, with no caching, so values follow storage and remote config as they change.
 * setDebugMode and isCrashReportingEnabled share the stored keep-alive flag.
 */
package net.evvotec.sip.data.repository.developer.settings

import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.remoteconfig.RemoteConfigSipRegFlow
import net.evvotec.sip.data.datasource.storages.IMessagingStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

@UserScope
class HumanAppConfigRepository(
    private val messagingStorage: IMessagingStorage,
    private val sipSettingsStorage: ISipSettingsStorage,
    private val remoteConfig: IRemoteConfig
) : IAppConfigRepository {
    /**
     * True only for the LOCAL registration flow; ALL and DATA both give false.
     */
    override val isDebugLogEnabled: Boolean get() {
        return remoteConfig.sipRegFlow == RemoteConfigSipRegFlow.LOCAL
    }

    override val refreshIntervalMillis: Long get() {
        return 200L
    }

    override val callRatingDialogPeriodHrs: Int get() {
        return remoteConfig.callRatingDialogPeriodHrs
    }

    override val isJapaneseSortingEnabled: Boolean get() {
        return remoteConfig.isJapaneseSortingEnabled
    }

    override val sessionTimeoutMillis: Long get() {
        // One day, which is 86,400,000 ms.
        return TimeUnit.DAYS.toMillis(1L)
    }

    /**
     * The remote registration flow decides the value: under ALL the stored keep-alive flag
     * decides, DATA forces false and LOCAL forces true. Because this when has no else branch, any
     * new flow value needs a branch here before the code compiles.
     */
    override val isCrashReportingEnabled: Boolean get() {
        return when (remoteConfig.sipRegFlow) {
            RemoteConfigSipRegFlow.ALL -> sipSettingsStorage.isKeepAliveEnabled()
            RemoteConfigSipRegFlow.DATA -> false
            RemoteConfigSipRegFlow.LOCAL -> true
        }
    }

    /**
     * Writes the keep-alive flag that isCrashReportingEnabled reads, so it changes that getter
     * only while the flow is ALL.
     */
    override fun setDebugMode(enabled: Boolean) {
        sipSettingsStorage.setKeepAliveEnabled(enabled)
    }

    override val requestTimeoutMillis: Long get() {
        return 200L
    }

    override val recentActivitiesLimit: Int get() {
        return remoteConfig.recentActivitiesLimit
    }

    override val isUseStartForegroundService: Boolean get() {
        return remoteConfig.isUseStartForegroundService
    }

    override val backoffMillis: Long get() {
        return IAppConfigRepository.DEFAULT_TIMEOUT_MILLIS
    }

    override val cacheTtlMillis: Long get() {
        return -1L
    }

    override val messagesPageSize: Int get() {
        return 40
    }

    override val pollIntervalMillis: Long get() {
        return 200L
    }

    override val isQuickstartConnection: Boolean get() {
        return messagingStorage.isQuickstartConnection()
    }

    override val isInitialRecentEnabled: Boolean get() {
        return messagingStorage.isInitialRecentEnabled()
    }

    /**
     * Reads the typing-indicator flag from messaging storage, not a logging setting.
     */
    override val isVerboseLogging: Boolean get() {
        return messagingStorage.isTypingIndicatorEnabled()
    }

    override val recentChatsLimit: Int get() {
        return 50
    }

    override val minSearchLength: Int get() {
        return 2
    }

    /**
     * No setting turns dual stack on, so SIP registers over IPv4 only.
     */
    override fun isDualStackEnabled(): Boolean = false
}
