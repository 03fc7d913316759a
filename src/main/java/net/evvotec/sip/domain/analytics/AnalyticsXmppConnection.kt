/*
 * Wraps an XMPP TCP connection so that IQ requests whose collectors are built here get an
 * analytics trace from request to response. buildStanzaCollector starts a trace for an IQ and
 * passes the returned id into an AnalyticsCollector. That collector ends the same trace when
 * nextResultOrThrow returns or throws, recording the outcome. Non-IQ stanzas get the id -1 and no
 * trace is started for them.
 */
package net.evvotec.sip.domain.analytics

import net.evvotec.sip.analytics.Params
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration

class AnalyticsXmppConnection(
    val xmppAnalyticsHelper: XmppAnalyticsHelper,
    configuration: XMPPTCPConnectionConfiguration,
) : XMPPTCPConnection(configuration) {

    public override fun buildStanzaCollector(configuration: StanzaCollector.Configuration): StanzaCollector {
        val analyticsId = configuration.request.let { request ->
            if (request is IQ) {
                // Trace IQ requests, described by element name, namespace and type
                val builder = Params.Builder()
                // The descriptor joins the three parts with underscores. For example, child
                // element query, namespace jabber:iq:roster and type get give
                // query_jabber:iq:roster_get.
                builder.put(
                    ParamNames.IQ_DESCRIPTOR,
                    request.childElementName + "_" + request.childElementNamespace + "_" + request.type
                )
                xmppAnalyticsHelper.startTrace(Traces.XMPP_IQ.withParams(builder.build()))
            } else {
                -1
            }
        }
        // The collector carries the id, so the trace started above is closed only through this
        // collector.
        return AnalyticsCollector(this, configuration, xmppAnalyticsHelper, analyticsId)
    }

    /**
     * A StanzaCollector that closes the trace identified by analyticsId. Only nextResultOrThrow is
     * overridden, so results read through other collector methods record no end.
     */
    class AnalyticsCollector(
        connection: XMPPConnection,
        configuration: StanzaCollector.Configuration,
        val xmppAnalyticsHelper: XmppAnalyticsHelper,
        val analyticsId: Int,
    ) : StanzaCollector(connection, configuration) {

        @Throws(
            SmackException.NoResponseException::class,
            SmackException.NotConnectedException::class,
            InterruptedException::class,
            XMPPException.XMPPErrorException::class,
        )
        /**
         * Each handled outcome is recorded once before returning or rethrowing: SUCCESS,
         * NO_RESPONSE, NOT_CONNECTED, or EXCEPTION for server errors and interrupts. For non-IQ
         * collectors the id -1 is still passed to trackOperationEnd. Throwables other than the
         * four caught here propagate without an end record.
         */
        override fun <P : Stanza> nextResultOrThrow(timeout: Long): P {
            val exceptionValue = ParamValues.EXCEPTION
            try {
                return super.nextResultOrThrow<P>(timeout).apply {
                    // apply runs only after super returns a result, so a thrown exception never
                    // records SUCCESS. The stanza itself is returned unchanged.
                    xmppAnalyticsHelper.trackOperationEnd(analyticsId, ParamValues.SUCCESS)
                }
            } catch (e: SmackException.NoResponseException) {
                xmppAnalyticsHelper.trackOperationEnd(analyticsId, ParamValues.NO_RESPONSE)
                // Rethrowing keeps the caller's error handling the same as with a plain
                // StanzaCollector.
                throw e
            } catch (e: SmackException.NotConnectedException) {
                xmppAnalyticsHelper.trackOperationEnd(analyticsId, ParamValues.NOT_CONNECTED)
                throw e
            } catch (e: XMPPException.XMPPErrorException) {
                xmppAnalyticsHelper.trackOperationEnd(analyticsId, exceptionValue)
                throw e
            } catch (e: InterruptedException) {
                xmppAnalyticsHelper.trackOperationEnd(analyticsId, exceptionValue)
                throw e
            }
        }
    }
}
