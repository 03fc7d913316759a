/*
 * Declares the analytics contract: user or anonymous sessions, an internal-user flag, screen and
 * event logging, crash logs with custom keys, named traces started and stopped by key and URL, and
 * HTTP request and response tracing.
 */
package net.evvotec.logger

interface IAnalytics {
    fun startUserSession(userId: String, role: String?)
    fun startAnonymousSession()
    fun stopUserSession()
    fun setIsInternalUserProperty(isInternal: Boolean)

    fun logScreenName(name: String)
    fun logEvent(name: String, parameters: Map<String, String>)

    fun crashLog(message: String, throwable: Throwable? = null)
    fun setCrashReportCustomKey(key: String, value: Any)

    fun startTrace(key: String, url: String)
    fun stopTrace(key: String, url: String, parameters: Map<String, String>?)
    fun traceHttpRequest(url: String, request: Any?)
    fun traceHttpResponse(url: String, success: Boolean)
}
