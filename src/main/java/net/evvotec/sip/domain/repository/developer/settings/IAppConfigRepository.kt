/*
 * Exposes read-only app settings (limits, timeouts, intervals and switches), a debug-mode setter,
 * and default values in the companion.
 */
package net.evvotec.sip.domain.repository.developer.settings

import java.util.concurrent.TimeUnit

interface IAppConfigRepository {
    val minSearchLength: Int
    val requestTimeoutMillis: Long
    val recentActivitiesLimit: Int
    val backoffMillis: Long
    val refreshIntervalMillis: Long
    val sessionTimeoutMillis: Long
    val cacheTtlMillis: Long

    val callRatingDialogPeriodHrs: Int
    val messagesPageSize: Int
    val pollIntervalMillis: Long

    val isJapaneseSortingEnabled: Boolean
    val isCrashReportingEnabled: Boolean
    val isDebugLogEnabled: Boolean
    val recentChatsLimit: Int

    val isInitialRecentEnabled: Boolean
    val isVerboseLogging: Boolean
    val isUseStartForegroundService: Boolean
    val isQuickstartConnection: Boolean

    /**
     * This is the only setter; every other setting here is a read-only val or a function.
     */
    fun setDebugMode(enabled: Boolean)

    /**
     * Whether SIP registers over both IPv4 and IPv6.
     */
    fun isDualStackEnabled(): Boolean

    /**
     * Whether the profile screen offers developer settings; this repository serves release builds, so off.
     */
    val isDeveloperSettingsEnabled: Boolean get() = false

    companion object {
        /**
         * TimeUnit turns 5 minutes into 300000 ms; this is a val, not a const, because toMillis is
         * a call and not a compile-time constant.
         */
        val DEFAULT_TIMEOUT_MILLIS: Long = TimeUnit.MINUTES.toMillis(5)
        /**
         * 1 minute gives 60000 ms, and the next line's 20 minutes gives 1200000 ms.
         */
        val DEFAULT_BACKOFF_MILLIS: Long = TimeUnit.MINUTES.toMillis(1)
        val DEFAULT_CACHE_TTL_MILLIS: Long = TimeUnit.MINUTES.toMillis(20)

        const val DEFAULT_ENABLED = true
    }
}
