/*
 * Base for Smack managers bound to one connection, giving subclasses a logger and two ways to send
 * an IQ and wait for its reply.
 */
package net.evvotec.sip.data.datasource.xmpp.managers

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger

import org.jivesoftware.smack.Manager
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.packet.IQ

open class XmppManagerBase(connection: XMPPConnection) : Manager(connection) {

    open val logger: ILogger by lazyLogger(AppSoftwareLevel.DataSource.Network.Protocol.XMPP, AppFeature.User.Messaging)

    /**
     * Any failure, including an error reply, becomes a logged false, and the reply is discarded.
     */
    fun trySendIq(iq: IQ): Boolean {
        return try {
            connection().createStanzaCollectorAndSend(iq).nextResultOrThrow<IQ>()
            true
        } catch (e: Exception) {
            logger.logThrowable(e, null)
            false
        }
    }

    /**
     * Exceptions reach the caller.
     */
    fun sendIqRequest(iq: IQ): IQ = connection().sendIqRequestAndWaitForResponse(iq)
}
