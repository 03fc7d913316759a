/*
 * Extends StanzaCollector so that the wait in n also ends the analytics trace for requestId. This
 * class never starts that trace. A return from super.n ends it as SUCCESS, and a thrown exception
 * ends it with the exception's mapped value.
 */
package net.evvotec.sip.domain.analytics.xmpp

import net.evvotec.sip.domain.analytics.ParamValues

import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper
import net.evvotec.sip.domain.analytics.toParamValues

import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.packet.Stanza

class AnalyticsCollector(
    connection: AbstractXMPPConnection,
    configuration: StanzaCollector.Configuration,
    private val xmppAnalyticsHelper: XmppAnalyticsHelper,
    private val requestId: Int
) : StanzaCollector(
    connection, configuration
) {
    override fun n(timeout: Long): Stanza? {
        try {
            val response = super.n(timeout)
            // Runs on any return from super.n, including null, so a null response still counts as
            // SUCCESS.
            xmppAnalyticsHelper.stopTraceWithResult(
                requestId,
                ParamValues.SUCCESS
            )
            return response
        } catch (e: Exception) {
            xmppAnalyticsHelper.stopTraceWithResult(
                requestId,
                e.toParamValues()
            )
            // Rethrown so callers still see the failure.
            throw e
        }
    }
}
