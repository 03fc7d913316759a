/*
 * Closes the "open chat and show loaded history" trace once a chat has opened or failed to open.
 * It reports the chat type, the chat mode and the outcome, where the outcome comes from the
 * underlying XMPP exception when one is available.
 */
package net.evvotec.sip.domain.analytics

import androidx.compose.runtime.internal.StabilityInferred

import com.daldevo.uanalytics.IAnalytics
import net.evvotec.sip.domain.analytics.ParamNames
import net.evvotec.sip.domain.analytics.ParamValues
import com.daldevo.uanalytics.Params
import net.evvotec.sip.domain.analytics.Traces

import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage
import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.domain.model.messaging.Chat
import net.evvotec.sip.domain.model.messaging.exceptions.MessagingOperationException

@UserScope
@StabilityInferred(parameters = 0)
class ChatAnalyticsHelper(
    analytics: IAnalytics,
    val parametersStorage: IAnalyticsParametersStorage
) : AnalyticsHelper(analytics) {

    fun sendOpenChatTrace(chat: Chat, exception: Throwable?) {
        var innerException = exception
        // Unwraps two levels, so toParamValues can see the Smack exception inside the XMPP
        // wrapper. If that innermost cause is null, the result is reported as SUCCESS.
        if ((exception is MessagingOperationException) && (exception.cause is XmppOperationException)) {
            innerException = exception.cause?.cause
        }

        // Removing the index closes the trace bookkeeping, and if no trace with this name is open,
        // nothing is sent.
        traceIndices.remove(Traces.UI_OPEN_CHAT_AND_SHOW_LOADED_HISTORY.name)
            ?.let { traceIndex ->
                val params = Params.Builder().apply {
                    put(
                        ParamNames.CHAT_TYPE,
                        if (chat.isChannel()) ParamValues.CHAT_CHANNEL else ParamValues.CHAT_PERSONAL
                    )
                    // The mode is stored by its name through putAny rather than as a ParamValues
                    // constant.
                    putAny(ParamNames.CHAT_MODE, chat.mode.name)
                    put(
                        ParamNames.RESULT,
                        innerException.toParamValues()
                    )
                }.build()
                // The trace is always stopped as successful, so any failure shows up only in the
                // RESULT parameter.
                sendEvent(traceIndex, params, true)
            }
    }
}
