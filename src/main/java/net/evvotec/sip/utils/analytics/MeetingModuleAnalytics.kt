/*
 * Adapts the meeting module's analytics interface onto the uAnalytics library. Events are rebuilt
 * as library Events named by a plain string, and traces are started and stopped through the
 * library. Each started trace's library id is kept in activeTraces under its name joined with its
 * id, so stopTrace can find it. Screen names are only logged locally, and the session, crash, HTTP
 * and property methods have empty bodies.
 */
package net.evvotec.sip.utils.analytics

import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.event.Event
import com.daldevo.uanalytics.event.EventName
import com.daldevo.uanalytics.performance.SimpleTrace
import java.util.concurrent.ConcurrentHashMap
import net.evvotec.logger.IAnalytics
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger

class MeetingModuleAnalytics(
    private val uAnalytics: com.daldevo.uanalytics.IAnalytics
) : IAnalytics {

    private val logger by lazyLogger(AppSoftwareLevel.Domain, AppFeature.User.Meetings)
    /**
     * Key is name followed by id, value is the int returned by uAnalytics.startTrace. Starting
     * again with the same name and id replaces the stored value.
     */
    private val activeTraces = ConcurrentHashMap<String, Int>() // Thread-safe map

    override fun logEvent(event: String, params: Map<String, String>) {
        val simpleEventName: EventName = SimpleEventName(event)
        val paramsBuilder = Params.Builder().apply {
            putAll(params)
        }
        val logEvent = Event.Builder(simpleEventName, paramsBuilder).build()
        uAnalytics.logEvent(logEvent)
    }

    override fun logScreenName(name: String) {
        logger.logObjectDebug("Meeting screen opened $name")
    }

    override fun startTrace(name: String, id: String) {
        // Must match the key built in stopTrace.
        val key = "$name$id"
        val trace = SimpleTrace(name, Params.EMPTY)
        activeTraces[key] = uAnalytics.startTrace(trace)
    }

    override fun stopTrace(name: String, id: String, extraParams: Map<String, String>?) {
        val key = "$name$id"
        // remove both reads and drops the entry, so stopping a trace never started, or stopping it
        // twice, does nothing.
        val traceId = activeTraces.remove(key)

        traceId?.let {
            // Null extra params become an empty Params set.
            val safeExtraParams = extraParams ?: emptyMap<String, String>()
            val paramsBuilder = Params.Builder().apply {
                this.putAll(safeExtraParams)
            }
            val params = paramsBuilder.build()
            uAnalytics.stopTrace(it, params, true)
        }
    }

    override fun startUserSession(visitorId: String, userName: String?) {}
    override fun startAnonymousSession() {}
    override fun stopUserSession() {}
    override fun crashLog(msg: String, throwable: Throwable?) {}
    override fun traceHttpRequest(url: String, body: Any?) {}
    override fun traceHttpResponse(url: String, networkCallSuccess: Boolean) {}
    override fun setIsInternalUserProperty(isInternalUser: Boolean) {}
    override fun setCrashReportCustomKey(key: String, `object`: Any) {}

    /**
     * Wraps any raw string as an EventName so logEvent can pass callers' names straight through.
     */
    class SimpleEventName(
        private val eventName: String
    ) : EventName {
        override val value: String get() = eventName
    }
}
