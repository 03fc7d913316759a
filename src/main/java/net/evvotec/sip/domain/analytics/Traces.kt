/*
 * Names the performance traces timed across XMPP, UI, SIP, contact sync, CPU and Wi-Fi acquisition
 * and HTTP queries; each constant reports a name and an empty params set.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.Params
import com.daldevo.uanalytics.performance.Trace

enum class Traces(
    private val traceName: String = ""
) : Trace {
    XMPP_LOAD_HISTORY_LAST_PAGE(traceName = "xmppLoadHistoryLastPage"),
    XMPP_SEND_MESSAGE_WITH_ACK(traceName = "xmppSendMessageWithAck"),
    XMPP_IQ,
    XMPP_MESSAGE,
    XMPP_CONNECTION_ESTABLISHING(traceName = "xmppConnectionEstablishing"),
    XMPP_FROM_STREAM_TO_BIND_COMPLETED(traceName = "xmppFromStreamToBindCompleted"),
    XMPP_REFRESH_CHATS,
    UI_OPEN_CHAT_SHOW_CACHED_HISTORY(traceName = "uiOpenChatAndShowCachedHistory"),
    UI_OPEN_CHAT_AND_SHOW_LOADED_HISTORY,
    UI_FROM_START_SEARCH_TO_SHOW_RESULTS,
    SIP_REGISTRATION(traceName = "sipRegistration"),
    UI_GOING_BACK_TO_FOREGROUND(traceName = "uiGoingBackToForeground"),
    CONTACTS_SYNC(traceName = "contactSync"),
    CPU_ACQUIRED(traceName = "cpuAcquired"),
    WIFI_ACQUIRED(traceName = "wifiAcquired"),
    HTTP_QUERY(traceName = "HTTP_QUERY");

    /**
     * An empty traceName falls back to the constant's name: XMPP_IQ reports "XMPP_IQ", while
     * CONTACTS_SYNC reports "contactSync".
     */
    override fun getName(): String {
        return traceName.ifEmpty { name }
    }

    override fun getParams(): Params {
        // Every trace carries no params of its own; extra values are merged in from the call when
        // the trace is logged.
        return Params.EMPTY
    }
}
