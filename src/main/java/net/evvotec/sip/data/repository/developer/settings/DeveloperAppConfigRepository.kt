/*
 * Serves application settings from fixed code alone and reads no storage or remote config. Each
 * member returns the same result on every call and keeps no state, under the same contract that
 * HumanAppConfigRepository fills from storage and remote config.
 */
package net.evvotec.sip.data.repository.developer.settings

import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository

/**
 * Boolean getters, callRatingDialogPeriodHrs, recentActivitiesLimit, getBackoffMillis and
 * setDebugMode throw NullPointerException. The other getters return 0 each.
 */
class DeveloperAppConfigRepository : IAppConfigRepository {
    override val isDebugLogEnabled: Boolean get() {
        throw NullPointerException()
    }

    /**
     * Returns 0 here, while HumanAppConfigRepository returns 200 for this, requestTimeoutMillis
     * and pollIntervalMillis.
     */
    override val refreshIntervalMillis: Long get() {
        return 0L
    }

    override val callRatingDialogPeriodHrs: Int get() {
        throw NullPointerException()
    }

    override val isJapaneseSortingEnabled: Boolean get() {
        throw NullPointerException()
    }

    /**
     * Returns 0 here, against one day in HumanAppConfigRepository.
     */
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

    override val recentActivitiesLimit: Int get() {
        throw NullPointerException()
    }

    override val isUseStartForegroundService: Boolean get() {
        throw NullPointerException()
    }

    override val backoffMillis: Long get() {
        throw NullPointerException()
    }

    /**
     * Returns 0 here, where HumanAppConfigRepository returns -1.
     */
    override val cacheTtlMillis: Long get() {
        return 0L
    }

    /**
     * Uses a page size of 0, against 40 in HumanAppConfigRepository.
     */
    override val messagesPageSize: Int get() {
        return 0
    }

    override val pollIntervalMillis: Long get() {
        return 0L
    }

    override val isQuickstartConnection: Boolean get() {
        throw NullPointerException()
    }

    override val isInitialRecentEnabled: Boolean get() {
        throw NullPointerException()
    }

    override val isVerboseLogging: Boolean get() {
        throw NullPointerException()
    }

    override val recentChatsLimit: Int get() {
        return 0
    }

    override val minSearchLength: Int get() {
        return 0
    }

    /**
     * This function throws NullPointerException as the Boolean getters do, whereas
     * HumanAppConfigRepository returns false.
     */
    override fun isDualStackEnabled(): Boolean {
        throw NullPointerException()
    }
}
