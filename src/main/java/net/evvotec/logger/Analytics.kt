/*
 * Holds app-wide analytics state and forwards events, traces, sessions and crash data to an
 * IAnalytics backend installed by initWith. Until initWith runs, every forwarding call does
 * nothing and orientation cannot be read. The setters record meeting state (attendee, video and
 * request counts, video mode, host, login and screen), which logEvent and the addAnalytics helpers
 * stamp into Bundles. Bundles are flattened to string maps before they reach the backend.
 */
package net.evvotec.logger

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

object Analytics {

    private val logger = LoggerFactory.createLogger("Analytics", "ANALYTICS")
    private val loggerUi = LoggerFactory.createLogger("Analytics", "UI")

    private var analyticsImpl: IAnalytics? = null
    private var appContext: Context? = null

    private var attendeesCount: Int = 0
    private var currentVideoCount: Int = 0
    /**
     * addAnalyticsCurrentVideoMode reports this default until setVideoMode replaces it.
     */
    private var currentVideoMode: String = "active_talker"

    private var currentScreenName: String? = null
    private var isHost: Boolean = false
    private var isLoggedIn: Boolean = false
    private var requestsCount: Int = 0

    /**
     * The RTC overloads send the data as given, without the orientation, screen and authenticated
     * values that logEvent adds.
     */
    fun logRtcEvent(event: String, bundle: Bundle) {
        analyticsImpl?.logEvent(event, bundle.asMap())
    }

    fun logRtcEvent(event: String, map: Map<String, String>) {
        analyticsImpl?.logEvent(event, map)
    }

    fun crashLog(msg: String, tr: Throwable? = null) {
        analyticsImpl?.crashLog(msg, tr)
    }

    private fun Bundle.asMap(): Map<String, String> {
        val map = HashMap<String, String>()
        for (key in keySet()) {
            // Every value becomes its toString(), so putInt(ATTENDEE_COUNT, 5) gives "5". A null
            // value becomes the text "null", so the map never holds nulls.
            map[key] = get(key)?.toString() ?: "null"
        }
        return map
    }

    private fun getOrientation(): String? {
        val orientation = appContext?.resources?.configuration?.orientation ?: return null
        // Anything other than portrait, including an undefined orientation, is reported as
        // landscape.
        return if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            "portrait"
        } else {
            "landscape"
        }
    }

    @Keep
    @JvmStatic
    fun initWith(appContext: Context, analytics: IAnalytics) {
        this.appContext = appContext
        this.analyticsImpl = analytics
    }

    /**
     * Each helper writes the value last recorded by its setter into the caller's bundle under a
     * fixed key.
     */
    fun addAnalyticsAttendeeCount(bundle: Bundle) = with(bundle) {
        putInt(AnalyticsParameter.ATTENDEE_COUNT, attendeesCount)
    }

    fun addAnalyticsCurrentVideoMode(bundle: Bundle) = with(bundle) {
        putString(AnalyticsParameter.VIDEO_MODE, currentVideoMode)
    }

    fun addAnalyticsJoinRequestsCount(bundle: Bundle) = with(bundle) {
        putInt(AnalyticsParameter.REQUEST_COUNT, requestsCount)
    }

    fun addAnalyticsUserType(bundle: Bundle) = with(bundle) {
        putString(AnalyticsParameter.USER, if (isHost) "host" else "attendee")
    }

    fun addAnalyticsVideoCount(bundle: Bundle) = with(bundle) {
        putInt(AnalyticsParameter.VIDEO_COUNT, currentVideoCount)
    }

    fun logButtonEvent(button: String) {
        logEvent("button_click") {
            putString(AnalyticsParameter.TYPE, button)
        }
    }

    fun logEvent(event: String, bundleFiller: (Bundle.() -> Unit)? = null) {
        val eventParams = Bundle()

        // The filler runs first, so the orientation, screen and authenticated entries added after
        // it overwrite any of the same keys it set.
        bundleFiller?.invoke(eventParams)

        getOrientation()?.let {
            eventParams.putString(AnalyticsParameter.ORIENTATION, it)
        }

        // No screen entry is added after setScreenName(null).
        currentScreenName?.let {
            eventParams.putString(AnalyticsParameter.SCREEN, it)
        }
        eventParams.putBoolean(AnalyticsParameter.AUTHENTICATED, isLoggedIn)

        logger.d("event: $event, $eventParams")
        analyticsImpl?.logEvent(event, eventParams.asMap())
    }

    fun logToggleEvent(event: String, isChecked: Boolean, bundleInit: (Bundle.() -> Unit)? = null) {
        logEvent(event) {
            // The caller's entries go in first, so any toggle_state key they set is replaced by
            // "on" or "off".
            bundleInit?.invoke(this)
            putString(AnalyticsParameter.TOGGLE_STATE, if (isChecked) "on" else "off")
        }
    }

    /**
     * App transition events go straight to the backend. The foreground event carries only the
     * theme, which becomes "null" when not given, and the background event carries only the
     * current screen, if there is one.
     */
    fun onAppVisible(isForeground: Boolean, theme: String? = null) {
        if (isForeground) {
            val eventParams = Bundle().apply {
                putString(AnalyticsParameter.THEME, theme)
            }
            analyticsImpl?.logEvent("Mobile App - App Transition - To Foreground", eventParams.asMap())
        } else {
            val eventParams = Bundle().apply {
                currentScreenName?.let {
                    putString(AnalyticsParameter.SCREEN, it)
                }
            }
            analyticsImpl?.logEvent("Mobile App - App Transition - To Background", eventParams.asMap())
        }
    }

    fun setAttendeeCount(count: Int) {
        attendeesCount = count
    }

    fun setCrashReportCustomKey(key: String, value: Any) {
        analyticsImpl?.setCrashReportCustomKey(key, value)
    }

    fun setIsHost(isHost: Boolean) {
        this.isHost = isHost
    }

    fun setIsInternalUserProperty(isInternal: Boolean) {
        analyticsImpl?.setIsInternalUserProperty(isInternal)
    }

    fun setIsLoggedIn(isLoggedIn: Boolean) {
        this.isLoggedIn = isLoggedIn
    }

    fun setJoinRequestsCount(count: Int) {
        requestsCount = count
    }

    fun setScreenName(screenName: String?) {
        // Only a non-null name is logged and sent to the backend, but null is still stored, which
        // clears the screen from later events.
        screenName?.let {
            loggerUi.d("Screen changed to $screenName")
            analyticsImpl?.logScreenName(it)
        }

        currentScreenName = screenName
    }

    fun setVideoCount(count: Int) {
        currentVideoCount = count
    }

    fun setVideoMode(videoMode: String) {
        currentVideoMode = videoMode
    }

    fun startAnonymousSession() {
        analyticsImpl?.startAnonymousSession()
    }

    fun startTrace(name: String, id: String) {
        analyticsImpl?.startTrace(name, id)
    }

    fun startUserSession(visitorId: String, accountId: String) {
        analyticsImpl?.startUserSession(visitorId, accountId)
    }

    fun stopTrace(name: String, id: String, attributes: Map<String, String>?) {
        analyticsImpl?.stopTrace(name, id, attributes)
    }

    fun stopUserSession() {
        analyticsImpl?.stopUserSession()
    }

    fun traceHttpRequest(url: String, method: Any?) {
        analyticsImpl?.traceHttpRequest(url, method)
    }

    fun traceHttpResponse(url: String, bytesCount: Boolean) {
        analyticsImpl?.traceHttpResponse(url, bytesCount)
    }
}
