/*
 * Routes RTC events, crash logs, crash keys and traces to the Analytics facade, echoing several of
 * them to a local logger first. The analyticsEnabled switch gates every call except the two stop
 * methods, and recordCrash and setCrashKey still log locally before checking it.
 */
package net.evvotec.anymeeting.janus.util

import net.evvotec.logger.Analytics
import net.evvotec.logger.AnalyticsValue
import net.evvotec.logger.LoggerFactory

object RtcAnalytics {
	private val analyticsLogger = LoggerFactory.createLogger("RtcAnalytics", "ANALYTICS")
	private val crashlyticsLogger = LoggerFactory.createLogger(
		"RtcCrashlytics",
		"Other"
	)
	private val analyticsEnabled = true

	fun recordCrash(msg: String, throwable: Throwable? = null) {
		crashlyticsLogger.d(msg, throwable)
		if (!analyticsEnabled) return
		Analytics.crashLog(msg, throwable)
	}

	fun trackRtcEvent(
		event: String?,
		function: (MutableMap<String, Any>.() -> Unit)? = null
	) {
		if (!analyticsEnabled) return
		val param = mutableMapOf<String, Any>()
		// The caller's block fills the map; with no block, the event is sent with empty
		// parameters.
		function?.invoke(param)
		analyticsLogger.d("Analytics event: $event, $param")
		if (!analyticsEnabled) return
		// A null event is logged locally but never sent, and every parameter value is sent as its
		// toString text.
		Analytics.logRtcEvent(event ?: return, param.mapValues { it.value.toString() })
	}

	fun setCrashKey(value: Any, key: String?) {
		crashlyticsLogger.d("Analytics key: $key = $value")
		if (!analyticsEnabled) return
		// A null key returns after the local log, so nothing reaches Analytics.
		Analytics.setCrashReportCustomKey(key ?: return, value)
	}

	/**
	 * Logs [event] with the string parameters that [params] puts in.
	 */
	fun logEvent(event: String, params: MutableMap<String, String>.() -> Unit = {}) {
		if (!analyticsEnabled) return
		val param = mutableMapOf<String, String>().apply(params)
		analyticsLogger.d("Analytics event: $event, $param")
		Analytics.logRtcEvent(event, param)
	}

	fun startTrace(name: String?, id: String) {
		if (!analyticsEnabled) return
		Analytics.startTrace(name ?: return, id)
	}

	fun stopTrace(name: String?, param: Map<String, Any?>? = null) {
		// Sends an empty trace id, unlike stopTraceWithResult, and a null parameter value is sent
		// as the text null.
		Analytics.stopTrace(name ?: return, "", param?.mapValues { it.value.toString() })
	}

	fun stopTraceWithResult(name: String?, traceId: String, success: Boolean) {
		val param = mapOf("result" to AnalyticsValue.mapResult(success))
		// A null name returns here, so no trace is stopped even though the result map was already
		// built.
		Analytics.stopTrace(name ?: return, traceId, param)
	}
}
