/*
 * Routes analytics calls to group back ends. User and event calls pass straight through, while
 * performance traces are tracked by integer handles kept in a local map. Callers pass the id
 * returned by startTrace to stopTrace, and -1 means nothing was started.
 */
package net.evvotec.sip.analytics

import android.content.Context

import java.util.concurrent.atomic.AtomicInteger

import net.evvotec.sip.analytics.event.Event
import net.evvotec.sip.analytics.event.GroupEventAnalytics
import net.evvotec.sip.analytics.event.IEventAnalytics
import net.evvotec.sip.analytics.model.UserServicesInfo
import net.evvotec.sip.analytics.performance.GroupPerformanceAnalytics
import net.evvotec.sip.analytics.performance.Trace
import net.evvotec.sip.analytics.performance.TraceWrapper
import net.evvotec.sip.analytics.user.GroupUserAnalytics
import net.evvotec.sip.analytics.user.IUserAnalytics

class AnalyticsGateway(
    userAnalytics: GroupUserAnalytics,
    eventAnalytics: GroupEventAnalytics,
    private val performanceAnalytics: GroupPerformanceAnalytics?
) : IAnalytics {

    private val userAnalytics: IUserAnalytics = userAnalytics
    private val eventAnalytics: IEventAnalytics = eventAnalytics

    private val traces: MutableMap<Int, TraceWrapper> = mutableMapOf()
    private val traceCounter: AtomicInteger = AtomicInteger(0)

    override fun initialize(context: Context) {
        userAnalytics.initialize(context)
        eventAnalytics.initialize(context)
    }

    override fun setUserServicesInfo(userServicesInfo: UserServicesInfo) {
        userAnalytics.setUserInfo(userServicesInfo)
    }

    override fun clearUser() {
        userAnalytics.resetUserInfo()
    }

    override fun logEvent(event: Event) {
        eventAnalytics.logEvent(event)
    }

    override fun startTrace(trace: Trace): Int {
        // Stays -1 when there is no performance back end or it returns null; otherwise ids count
        // up from 1.
        var id = -1
        performanceAnalytics?.startTrace(trace)?.let {
            id = traceCounter.incrementAndGet()
            traces[id] = it
        }
        return id
    }

    override fun stopTrace(traceId: Int, params: Params, isSuccess: Boolean) {
        // The entry is removed even on failure, so a failed trace is never stopped on the back
        // end, and a second stop with the same id does nothing.
        traces.remove(traceId)?.let {
            if (isSuccess) {
                performanceAnalytics?.stopTrace(it, params)
            }
        }
    }
}
