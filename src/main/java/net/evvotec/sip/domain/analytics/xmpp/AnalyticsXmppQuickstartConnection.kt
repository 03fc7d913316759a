package net.evvotec.sip.domain.analytics.xmpp

import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.toParamValues
import net.evvotec.sip.xmpp.QuickstartXMPPConnection

import org.jivesoftware.smack.SmackFuture
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

/**
 * Quickstart connection that traces every IQ sent through C and every IQ-based collector created
 * by K.
 */
class AnalyticsXmppQuickstartConnection constructor(
    private val xmppAnalyticsHelper: XmppAnalyticsHelper,
    configuration: XMPPTCPConnectionConfiguration
) : QuickstartXMPPConnection(configuration) {

    override fun C(
        packet: Stanza,
        replyFilter: StanzaFilter?,
        quota: Long
    ): SmackFuture.InternalSmackFuture<*, *> {
        // Only IQ stanzas are traced; other stanzas go straight to super.C.
        return if (packet is IQ) {
            // The trace starts before the send so its id exists for both callbacks and the timing
            // covers the whole request.
            val requestId = xmppAnalyticsHelper.startIqTrace(packet)
            val future = super.C(packet, replyFilter, quota)
            // The lambdas passed to g and f end the same trace, one with success and one with the
            // throwable's mapped result.
            future.g {
                xmppAnalyticsHelper.stopTraceWithResult(requestId, ParamValues.SUCCESS)
            }
            future.f { throwable ->
                xmppAnalyticsHelper.stopTraceWithResult(
                    requestId, throwable.toParamValues()
                )
            }
            future
        } else {
            super.C(packet, replyFilter, quota)
        }
    }

    /**
     * AnalyticsCollector always wraps the collector; the trace is started here only when
     * configuration.c is an IQ.
     */
    override fun K(configuration: StanzaCollector.Configuration): StanzaCollector {
        val shouldTrack = configuration.c is IQ
        return AnalyticsCollector(
            this,
            configuration,
            xmppAnalyticsHelper,
            if (shouldTrack) xmppAnalyticsHelper.startIqTrace(configuration.c as IQ) else -1
        )
    }
}
