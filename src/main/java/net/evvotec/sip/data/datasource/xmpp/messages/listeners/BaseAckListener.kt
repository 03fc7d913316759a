/*
 * Holds the state shared by XMPP send-acknowledgement listeners: the entity awaiting confirmation,
 * and a grouped trace that receives the trace-finishing and outcome calls this class forwards.
 */
package net.evvotec.sip.data.datasource.xmpp.messages.listeners

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.domain.analytics.GroupMessageTrace
import net.evvotec.sip.domain.analytics.XmppMessageTrace
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

@StabilityInferred(parameters = 0)
abstract class BaseAckListener<T>(val trace: GroupMessageTrace, val entity: T) :
    ChatStanzaAckListener, XmppMessageTrace {

    /**
     * The logger is created on first use and is tagged with the XMPP protocol layer and the
     * messaging feature.
     */
    val logger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    override fun finishTrace() = trace.finishTrace()

    /**
     * The subclasses shown call this with (exception, false) when the acknowledgement fails.
     */
    override fun recordFailure(throwable: Throwable?, success: Boolean) {
        trace.recordFailure(throwable, success)
    }
}
