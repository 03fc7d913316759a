/*
 * Wraps the standard XMPP TCP connection so that each IQ passed to sendAsync is timed as an
 * analytics trace. The trace starts before the stanza reaches super.sendAsync. Callbacks on the
 * returned future end it with SUCCESS or with the error's mapped value.
 */
package net.evvotec.sip.domain.analytics.xmpp

import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.toParamValues

import org.jivesoftware.smack.SmackFuture
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

class AnalyticsXmppStandardConnection constructor(
    val xmppAnalyticsHelper: XmppAnalyticsHelper,
    configuration: XMPPTCPConnectionConfiguration
) : XMPPTCPConnection(configuration) {

    override fun <S : Stanza> sendAsync(
        packet: S,
        replyFilter: StanzaFilter?,
        quota: Long
    ): SmackFuture<S, Exception> {
        return if (packet is IQ) {
            // Started first so the trace covers the whole send, and requestId ties both callbacks
            // to this one trace.
            val requestId = xmppAnalyticsHelper.startIqTrace(packet)
            val future = super.sendAsync<S>(packet, replyFilter, quota)
            future.onSuccess {
                xmppAnalyticsHelper.stopTraceWithResult(requestId, ParamValues.SUCCESS)
            }
            future.onError { error ->
                xmppAnalyticsHelper.stopTraceWithResult(requestId, error.toParamValues())
            }
            // The caller gets the same future and can still attach its own callbacks.
            future
        } else {
            super.sendAsync(packet, replyFilter, quota)
        }
    }
}
