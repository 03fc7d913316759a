package com.daldevo.uanalytics

import com.daldevo.uanalytics.event.Event
import com.daldevo.uanalytics.performance.Trace
import com.daldevo.uanalytics.user.Configuration
import java.io.IOException

/**
 * The main logging facade
 */
public interface IAnalytics {

    /**
     * Show if Pendo is enabled or not
     */
    public val isPendoEnabled: Boolean

    /**
     * Initialize method after creation Analytics
     * @param configuration - config object with all required data
     */
    public fun configure(configuration: Configuration)

    /**
     * Reset analytics info
     * @param type - an optional param that allows to reset specific analytics client (def value - all clients )
     */
    public fun reset(type : AnalyticsType? = null)

    /**
     * Useful for update user feature set in Pendo analytics
     * @param userFeatureSet - list of user features
     */
    @Throws(IOException::class)
    public fun updateUserFeatures(userFeatureSet: List<String>)

    /**
     * Method for log all required event
     * @param event - the log event
     */
    public fun logEvent(event: Event)

    /**
     * Starts a new trace
     *
     * @param trace [Trace] instance
     * @return unique trace id
     */
    public fun startTrace(trace: Trace): Int

    /**
     * Stops trace execution
     *
     * @param id unique trace id that was created when trace was created
     * @param params trace params (custom parameters)
     * @param finishedSuccessfully if `true` then the trace is finished with the given params, otherwise it is dropped
     */
    public fun stopTrace(id: Int, params: Params, finishedSuccessfully: Boolean)
}
