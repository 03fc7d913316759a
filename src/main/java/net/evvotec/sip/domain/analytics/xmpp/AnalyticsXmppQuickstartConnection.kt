package net.evvotec.sip.domain.analytics.xmpp

import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.toParamValues
import net.evvotec.sip.xmpp.QuickstartXMPPConnection

import org.jivesoftware.smack.SmackFuture
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

/**
 * Quickstart connection that traces every IQ sent through sendAsync. (Smack's StanzaCollector is
 * final, so collectors are not traced.)
 */
class AnalyticsXmppQuickstartConnection constructor(
    val xmppAnalyticsHelper: XmppAnalyticsHelper,
    configuration: XMPPTCPConnectionConfiguration
) : QuickstartXMPPConnection(configuration) {

    override fun <S : Stanza> sendAsync(
        packet: S,
        replyFilter: StanzaFilter?,
        quota: Long
    ): SmackFuture<S, Exception> {
        // Only IQ stanzas are traced; other stanzas go straight to super.sendAsync.
        return if (packet is IQ) {
            // The trace starts before the send so its id exists for both callbacks and the timing
            // covers the whole request.
            val requestId = xmppAnalyticsHelper.startIqTrace(packet)
            val future = super.sendAsync<S>(packet, replyFilter, quota)
            // The onSuccess and onError lambdas end the same trace, one with success and one with the
            // throwable's mapped result.
            future.onSuccess {
                xmppAnalyticsHelper.stopTraceWithResult(requestId, ParamValues.SUCCESS)
            }
            future.onError { throwable ->
                xmppAnalyticsHelper.stopTraceWithResult(
                    requestId, throwable.toParamValues()
                )
            }
            future
        } else {
            super.sendAsync(packet, replyFilter, quota)
        }
    }
}
