package net.evvotec.sip.data.repository.developer.settings

import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

/**
 * Boolean getters, getMaxRetries, getRetryCount, getBackoffMillis and setDebugMode throw
 * NullPointerException. The other getters return 0 each.
 */
class DeveloperAppConfigRepository : IAppConfigRepository {
    override val isDebugLogEnabled: Boolean get() {
        throw NullPointerException()
    }

    /**
     * This is 0 here, against 200 in HumanAppConfigRepository.
     */
    override val refreshIntervalMillis: Long get() {
        return 0L
    }

    override val maxRetries: Int get() {
        throw NullPointerException()
    }

    override val isAnalyticsEnabled: Boolean get() {
        throw NullPointerException()
    }

    override val sessionTimeoutMillis: Long get() {
        return 0L
    }

    override val isCrashReportingEnabled: Boolean get() {
        throw NullPointerException()
    }

    override fun setDebugMode(enabled: Boolean) {
        throw NullPointerException()
    }

    override val requestTimeoutMillis: Long get() {
        return 0L
    }

    override val retryCount: Int get() {
        throw NullPointerException()
    }

    override val isPushEnabled: Boolean get() {
        throw NullPointerException()
    }

    override val backoffMillis: Long get() {
        throw NullPointerException()
    }

    override val cacheTtlMillis: Long get() {
        return 0L
    }

    override val batchSize: Int get() {
        return 0
    }

    override val pollIntervalMillis: Long get() {
        return 0L
    }

    override val isTlsEnabled: Boolean get() {
        throw NullPointerException()
    }

    override val isSandboxMode: Boolean get() {
        throw NullPointerException()
    }

    override val isVerboseLogging: Boolean get() {
        throw NullPointerException()
    }

    override val logLevel: Int get() {
        return 0
    }

    override val connectionPoolSize: Int get() {
        return 0
    }

    override fun isDualStackEnabled(): Boolean {
        throw NullPointerException()
    }
}
