package net.evvotec.sip.data.repository.developer.settings

import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

/**
 * Boolean getters, getMaxRetries, getRetryCount, getBackoffMillis and setDebugMode throw
 * NullPointerException. The other getters return 0 each.
 */
class DeveloperAppConfigRepository : IAppConfigRepository {
    override fun isDebugLogEnabled(): Boolean {
        throw NullPointerException()
    }

    /**
     * This is 0 here, against 200 in HumanAppConfigRepository.
     */
    override fun getRefreshIntervalMillis(): Long {
        return 0L
    }

    override fun getMaxRetries(): Int {
        throw NullPointerException()
    }

    override fun isAnalyticsEnabled(): Boolean {
        throw NullPointerException()
    }

    override fun getSessionTimeoutMillis(): Long {
        return 0L
    }

    override fun isCrashReportingEnabled(): Boolean {
        throw NullPointerException()
    }

    override fun setDebugMode(enabled: Boolean) {
        throw NullPointerException()
    }

    override fun getRequestTimeoutMillis(): Long {
        return 0L
    }

    override fun getRetryCount(): Int {
        throw NullPointerException()
    }

    override fun isPushEnabled(): Boolean {
        throw NullPointerException()
    }

    override fun getBackoffMillis(): Long {
        throw NullPointerException()
    }

    override fun getCacheTtlMillis(): Long {
        return 0L
    }

    override fun getBatchSize(): Int {
        return 0
    }

    override fun getPollIntervalMillis(): Long {
        return 0L
    }

    override fun isTlsEnabled(): Boolean {
        throw NullPointerException()
    }

    override fun isSandboxMode(): Boolean {
        throw NullPointerException()
    }

    override fun isVerboseLogging(): Boolean {
        throw NullPointerException()
    }

    override fun getLogLevel(): Int {
        return 0
    }

    override fun getConnectionPoolSize(): Int {
        return 0
    }
}
