package net.evvotec.sip.domain.analytics.xmpp

import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.toParamValues

import org.jivesoftware.smack.SmackFuture
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

/**
 * Standard TCP connection with the same IQ tracing as AnalyticsXmppQuickstartConnection; changes
 * to one should be copied to the other.
 */
class AnalyticsXmppStandardConnection constructor(
    private val xmppAnalyticsHelper: XmppAnalyticsHelper,
    configuration: XMPPTCPConnectionConfiguration
) : XMPPTCPConnection(configuration) {

    override fun C(
        packet: Stanza,
        replyFilter: StanzaFilter?,
        quota: Long
    ): SmackFuture.InternalSmackFuture<*, *> {
        // Other stanza types are passed through without starting a trace.
        return if (packet is IQ) {
            // The trace must start before super.C so the callbacks below can stop it by this id.
            val requestId = xmppAnalyticsHelper.startIqTrace(packet)
            val future = super.C(packet, replyFilter, quota)
            future.g {
                xmppAnalyticsHelper.stopTraceWithResult(requestId, ParamValues.SUCCESS)
            }
            future.f { error ->
                xmppAnalyticsHelper.stopTraceWithResult(requestId, error.toParamValues())
            }
            future
        } else {
            super.C(packet, replyFilter, quota)
        }
    }

    override fun K(configuration: StanzaCollector.Configuration): StanzaCollector {
        // A trace is started only for IQ requests; any other collector gets -1 as its id.
        val shouldTrack = configuration.c is IQ
        return AnalyticsCollector(
            this,
            configuration,
            xmppAnalyticsHelper,
            if (shouldTrack) xmppAnalyticsHelper.startIqTrace(configuration.c as IQ) else -1
        )
    }
}
