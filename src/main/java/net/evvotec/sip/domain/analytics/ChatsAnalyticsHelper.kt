/*
 * Starts the performance traces for refreshing the chat list. Each refresh opens two traces under
 * the same name, one for recent chats and one for federated chats, and the two are told apart only
 * by the CHATS_SOURCE parameter. The two backend indices come back to the caller as a
 * ChatsRefreshingTrace, and a copy is kept in openTraces.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.SimpleTrace
import net.evvotec.sip.domain.analytics.Traces

import net.evvotec.sip.di.application.user.main.MainScope
import net.evvotec.sip.domain.repository.app.IAppStateRepository

@MainScope
@StabilityInferred(parameters = 0)
class ChatsAnalyticsHelper(
    analytics: IAnalytics,
    val appStateRepository: IAppStateRepository,
) : AnalyticsHelper(analytics) {

    /**
     * Holds every trace pair this helper has started. Because this is a set of data-class values,
     * an equal pair is stored only once.
     */
    val openTraces = mutableSetOf<ChatsRefreshingTrace>()

    /**
     * Changes to false after the first call to startRefreshTrace and never changes back, so only
     * the first refresh can count as after login.
     */
    var isFirstRefresh = true

    fun startRefreshTrace(initiatedByUser: Boolean): ChatsRefreshingTrace {
        // For example, if the first refresh happens while the app is inactive, it reports NO, and
        // so does every later refresh.
        val afterLogin = if (isFirstRefresh) {
            isFirstRefresh = false
            appStateRepository.isAppActive()
        } else {
            false
        }
        val afterLoginParam = if (afterLogin) ParamValues.YES else ParamValues.NO
        val initiatedByUserParam = if (initiatedByUser) ParamValues.YES else ParamValues.NO
        val recentsParameters = Params.Builder().apply {
            put(ParamNames.AFTER_LOGIN, afterLoginParam)
            put(ParamNames.INITIATED_BY_USER, initiatedByUserParam)
            put(ParamNames.CHATS_SOURCE, ParamValues.RECENTS)
        }.build()

        // The backend returns the index that is later needed to stop this trace.
        val recentsIndex =
            analytics.startTrace(SimpleTrace(Traces.XMPP_REFRESH_CHATS.name, recentsParameters))

        val federatedParameters = Params.Builder().apply {
            put(ParamNames.AFTER_LOGIN, afterLoginParam)
            put(ParamNames.INITIATED_BY_USER, initiatedByUserParam)
            put(ParamNames.CHATS_SOURCE, ParamValues.FEDERATED)
        }.build()

        val federatedIndex =
            analytics.startTrace(SimpleTrace(Traces.XMPP_REFRESH_CHATS.name, federatedParameters))

        // The caller needs both indices to stop the two traces separately.
        val trace = ChatsRefreshingTrace(recentsIndex, federatedIndex)
        openTraces.add(trace)
        return trace
    }

    @StabilityInferred(parameters = 0)
    data class ChatsRefreshingTrace(val recentsIndex: Int, val federatedIndex: Int) {
        companion object {
            val EMPTY = ChatsRefreshingTrace(-1, -1)
        }
    }
}
