/*
 * Logs WORKER_ACTION analytics events for background work, tagging each with the worker name and
 * whether the app is currently in the background. Both methods use the same event name; the
 * failure variant adds the throwable's message, so the two differ only by the presence of
 * ERROR_MESSAGE.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import com.daldevo.uanalytics.event.Event
import net.evvotec.sip.domain.analytics.EventNames
import net.evvotec.sip.domain.repository.app.IAppStateRepository

class WorkerAnalyticsHelper(analytics: IAnalytics, val appStateRepository: IAppStateRepository) :
    AnalyticsHelper(analytics) {
    fun sendWorkerAction(name: String?) {
        val event = Event.Builder(EventNames.WORKER_ACTION)
            .apply {
                // A null name is sent as an empty string rather than dropped.
                addParamObject(ParamNames.NAME, name.orEmpty())
                // Visibility is queried when the event is built, so the flag reflects the app
                // state at logging time.
                addParamObject(ParamNames.IS_IN_BACKGROUND, appStateRepository.getVisibility().isBackground)
            }
        analytics.logEvent(event.build())
    }

    /**
     * Reports a worker's failure as a worker action carrying the error message.
     */
    fun sendWorkerException(name: String?, throwable: Throwable) {
        val event = Event.Builder(EventNames.WORKER_ACTION)
            .apply {
                addParamObject(ParamNames.NAME, name.orEmpty())
                // A throwable with no message yields an empty ERROR_MESSAGE, so the parameter is
                // always present.
                addParamObject(ParamNames.ERROR_MESSAGE, throwable.message.orEmpty())
                addParamObject(ParamNames.IS_IN_BACKGROUND, appStateRepository.getVisibility().isBackground)
            }
        analytics.logEvent(event.build())
    }

}
