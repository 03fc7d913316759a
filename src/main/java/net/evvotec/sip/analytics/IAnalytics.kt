/*
 * Defines the analytics operations: setup with a Context, setting and clearing user info, logging
 * events, and stopping traces by the id startTrace returns.
 */
package net.evvotec.sip.analytics

import android.content.Context

import net.evvotec.sip.analytics.event.Event
import net.evvotec.sip.analytics.model.UserServicesInfo
import net.evvotec.sip.analytics.performance.Trace

interface IAnalytics {
    fun initialize(context: Context)

    fun setUserServicesInfo(userServicesInfo: UserServicesInfo)

    fun clearUser()

    fun logEvent(event: Event)

    fun startTrace(trace: Trace): Int

    fun stopTrace(traceId: Int, params: Params, isSuccess: Boolean)
}
