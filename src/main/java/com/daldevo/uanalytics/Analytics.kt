/*
 * Routes public analytics calls to the grouped user, event and performance clients, and reaches
 * single clients through the storage when one type is named or Pendo is required. Started traces
 * are kept in the shared wrapper storage under a counter id until stopTrace takes them out.
 */
package com.daldevo.uanalytics

import com.daldevo.uanalytics.event.Event
import com.daldevo.uanalytics.event.GroupEventAnalytics
import com.daldevo.uanalytics.performance.GroupPerformanceAnalytics
import com.daldevo.uanalytics.performance.Trace
import com.daldevo.uanalytics.performance.TraceWrapper
import com.daldevo.uanalytics.user.Configuration
import com.daldevo.uanalytics.user.GroupUserAnalytics
import java.io.IOException

/**
 * The [Analytics] - the main class by which we will do logging
 */
public class Analytics internal constructor(
    private val userAnalytics: GroupUserAnalytics,
    private val eventAnalytics: GroupEventAnalytics,
    private val performanceAnalytics: GroupPerformanceAnalytics,
    private val storage: AnalyticsStorage,
    private val traceWrappersStorage: AnalyticsTraceWrappersStorage,
) : IAnalytics {

    /**
     * Asks the storage for the Pendo client, which creates and caches it on first access if
     * needed.
     */
    override val isPendoEnabled: Boolean
        get() = storage.getUserAnalytics(AnalyticsType.PENDO).isEnabled()

    override fun configure(configuration: Configuration) {
        userAnalytics.configure(configuration)
    }

    override fun reset(type: AnalyticsType?) {
        // With a type, only that stored client is reset; with null, the whole user group is reset.
        type?.let { storage.getUserAnalytics(it).reset() } ?: userAnalytics.reset()
    }

    @Throws(IOException::class)
    override fun updateUserFeatures(userFeatureSet: List<String>) {
        storage.getUserAnalytics(AnalyticsType.PENDO).updateUserFeatureSet(userFeatureSet)
    }

    override fun logEvent(event: Event) {
        eventAnalytics.logEvent(event)
    }

    override fun startTrace(trace: Trace): Int {
        val wrapper = performanceAnalytics.startTrace(trace)
        // incrementAndGet means the first trace gets id 1 and each later one gets the next number.
        val id = traceWrappersStorage.idCounter.incrementAndGet()

        traceWrappersStorage.wrappers[id] = wrapper

        return id
    }

    override fun stopTrace(id: Int, params: Params, finishedSuccessfully: Boolean) {
        // Removal happens whether or not the trace succeeded, so an unknown or already stopped id
        // does nothing.
        traceWrappersStorage.wrappers.remove(id)?.let { wrapper ->
            if (finishedSuccessfully) {
                // On failure the wrapper is dropped without being finished.
                performanceAnalytics.finishTrace(wrapper, params)
            }
        }
    }
}
