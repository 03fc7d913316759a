/*
 * Builds user analytics clients on demand, one per AnalyticsType, and keeps them in a cache so
 * repeated lookups return the same instance. Event and performance client maps are exposed here
 * for other code to read and fill; nothing in this class writes to them.
 */
package com.daldevo.uanalytics

import com.daldevo.uanalytics.event.IEventAnalytics
import com.daldevo.uanalytics.firebase.provider.FirebaseAnalyticsProvider
import com.daldevo.uanalytics.pendo.PendoImpl
import com.daldevo.uanalytics.performance.IPerformanceAnalytics
import com.daldevo.uanalytics.user.FirebaseUserAnalytics
import com.daldevo.uanalytics.user.IUserAnalytics
import com.daldevo.uanalytics.user.LogUserAnalytics
import com.daldevo.uanalytics.user.PendoUserAnalytics
import com.daldevo.uanalytics.utils.log.Logger

/**
 * An internal class used as storage of concrete Analytics clients by [AnalyticsType]
 */
internal class AnalyticsStorage(
    val logger: Logger,
    componentProvider: AnalyticsComponentProviderImpl,
) {

    /**
     * Filled only by getUserAnalytics through getOrPut, so each type holds at most one instance.
     */
    private val userAnalyticsCache: MutableMap<AnalyticsType, IUserAnalytics> = mutableMapOf()
    val eventAnalyticsMap: MutableMap<AnalyticsType, IEventAnalytics> = mutableMapOf()
    val performanceAnalyticsMap: MutableMap<AnalyticsType, IPerformanceAnalytics> = mutableMapOf()

    /**
     * The outer when covers LOG, PENDO and FIREBASE with no else branch, so it handles every type.
     */
    fun getUserAnalytics(analyticsType: AnalyticsType): IUserAnalytics {
        return when (analyticsType) {
            AnalyticsType.LOG -> userAnalyticsCache.getOrPut(analyticsType) {
                LogUserAnalytics(logger)
            }
            AnalyticsType.PENDO,
            AnalyticsType.FIREBASE -> userAnalyticsCache.getOrPut(analyticsType) {
                // The inner when must be exhaustive on its own; its else branch cannot be reached
                // because LOG is handled by the outer branch.
                when (analyticsType) {
                    AnalyticsType.PENDO -> PendoUserAnalytics(
                        logger = logger,
                        pendo = PendoImpl()
                    )
                    AnalyticsType.FIREBASE -> FirebaseUserAnalytics(
                        logger = logger,
                        firebaseProvider = FirebaseAnalyticsProvider()
                    )
                    else -> throw IllegalArgumentException("Unexpected AnalyticsType:$analyticsType")
                }
            }
        }
    }
}
