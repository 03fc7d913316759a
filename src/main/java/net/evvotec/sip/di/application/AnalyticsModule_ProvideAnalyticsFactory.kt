/*
 * Builds the app's analytics object: first a storage, then user, event and performance analytics
 * groups over Firebase, Pendo and log backends, all handed to Analytics together. The single type
 * list drives every group, so each group holds one member per type in the same order. Event and
 * performance members use the storage's logger, while user members come straight from the storage.
 */
package net.evvotec.sip.di.application

import com.daldevo.uanalytics.Analytics
import com.daldevo.uanalytics.AnalyticsComponentProviderImpl
import com.daldevo.uanalytics.AnalyticsStorage
import com.daldevo.uanalytics.AnalyticsTraceWrappersStorage
import com.daldevo.uanalytics.AnalyticsType
import com.daldevo.uanalytics.IAnalytics
import com.daldevo.uanalytics.event.FirebaseEventAnalytics
import com.daldevo.uanalytics.event.GroupEventAnalytics
import com.daldevo.uanalytics.event.LogEventAnalytics
import com.daldevo.uanalytics.event.PendoEventAnalytics
import com.daldevo.uanalytics.firebase.provider.FirebaseAnalyticsProvider
import com.daldevo.uanalytics.pendo.PendoImpl
import com.daldevo.uanalytics.performance.FirebasePerformanceAnalytics
import com.daldevo.uanalytics.performance.GroupPerformanceAnalytics
import com.daldevo.uanalytics.performance.LogPerformanceAnalytics
import com.daldevo.uanalytics.performance.PendoPerformanceAnalytics
import com.daldevo.uanalytics.performance.provider.FirebasePerformanceProvider
import com.daldevo.uanalytics.user.GroupUserAnalytics
import com.daldevo.uanalytics.utils.log.Logger
import com.daldevo.uanalytics.utils.log.ULogType
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class AnalyticsModule_ProvideAnalyticsFactory(
    private val module: AnalyticsModule,
    private val loggerProvider: Provider<Logger>,
) : Factory<IAnalytics> {
    /**
     * Each call constructs a new AnalyticsStorage and a new Analytics; this factory keeps nothing
     * between calls.
     */
    override fun get(): IAnalytics {
        val logger = loggerProvider.get()
        // Adding a type here adds a member to all three groups; the outer when blocks below have
        // no else branch, so a new enum value needs its own branch there.
        val analyticsTypes = mutableListOf(
            AnalyticsType.FIREBASE,
            AnalyticsType.PENDO,
            AnalyticsType.LOG
        )
        // The storage is built before the groups because it supplies the user analytics, the
        // logger and the maps both event and performance groups fill.
        val storage = AnalyticsStorage(logger, AnalyticsComponentProviderImpl())
        val userAnalytics = GroupUserAnalytics(analyticsTypes.map { storage.getUserAnalytics(it) })
        val storageLogger = storage.logger
        // Event analytics are created once per type and cached in the storage
        val eventAnalytics = GroupEventAnalytics(analyticsTypes.map { type ->
            storage.eventAnalyticsMap.getOrPut(type) {
                // Firebase and Pendo share a branch that switches on the type again, while LOG is
                // handled directly with the storage logger.
                when (type) {
                    AnalyticsType.FIREBASE, AnalyticsType.PENDO -> when (type) {
                        AnalyticsType.FIREBASE -> FirebaseEventAnalytics(storageLogger, FirebaseAnalyticsProvider())
                        AnalyticsType.PENDO -> PendoEventAnalytics(PendoImpl())
                        else -> throw IllegalArgumentException("Unexpected AnalyticsType:$type")
                    }
                    AnalyticsType.LOG -> LogEventAnalytics(storageLogger)
                }
            }
        })
        // Performance analytics are created once per type and cached in the storage
        val performanceAnalytics = GroupPerformanceAnalytics(analyticsTypes.map { type ->
            storage.performanceAnalyticsMap.getOrPut(type) {
                when (type) {
                    AnalyticsType.FIREBASE, AnalyticsType.PENDO -> when (type) {
                        // Firebase performance uses the storage logger and a new
                        // FirebasePerformanceProvider, matching the event branch.
                        AnalyticsType.FIREBASE -> FirebasePerformanceAnalytics(storageLogger, FirebasePerformanceProvider())
                        AnalyticsType.PENDO -> {
                            // Performance tracking gets its own PendoImpl, separate from the one
                            // built for events. Each finished trace goes to it as an event named
                            // after the trace, with the elapsed milliseconds beside its params.
                            val pendo = PendoImpl()
                            PendoPerformanceAnalytics { trace, duration, params ->
                                pendo.trackEvent(trace.name, params.values + ("duration" to duration))
                            }
                        }
                        else -> throw IllegalArgumentException("Unexpected AnalyticsType:$type")
                    }
                    // Log performance writes one PERFORMANCE-type line per trace; for example, a
                    // trace named login taking 250 ms gives "trace: login, duration: 250 ms,
                    // params: " followed by its param values.
                    AnalyticsType.LOG -> LogPerformanceAnalytics { trace, duration, params ->
                        storageLogger.log(
                            ULogType.Performance.PERFORMANCE,
                            "trace: ${trace.name}, duration: $duration ms, params: ${params.values}"
                        )
                    }
                }
            }
        })
        // The same storage used by the groups also goes into Analytics, together with a new trace
        // wrappers storage.
        return Analytics(
            userAnalytics,
            eventAnalytics,
            performanceAnalytics,
            storage,
            AnalyticsTraceWrappersStorage()
        )
    }
}
