/*
 * Runs an action on the provider's current connection only when that connection exists and is
 * authenticated, and otherwise throws XmppOperationException with the action description in its
 * message.
 */
package net.evvotec.sip.data.datasource.xmpp.connection

import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import org.jivesoftware.smack.AbstractXMPPConnection

class XmppConnectionGuard(
    val connectionProvider: IXmppConnectionProvider
) {
    @Throws(XmppOperationException::class)
    fun <R> runAuthenticated(actionDescription: String, action: ThrowableFunction<AbstractXMPPConnection, R>): R {
        // A missing connection and an unauthenticated one fail the same way, before the action is
        // touched.
        val connection = connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
            ?: throw XmppOperationException("Not authenticated for $actionDescription")
        // A null result from the action is passed back to the caller as is.
        return action.apply(connection) as R
    }

    /**
     * Lets operation classes throw XmppOperationException from apply, which the guard passes on
     * unchanged.
     */
    fun interface ThrowableFunction<T : AbstractXMPPConnection, R> {
        @Throws(XmppOperationException::class)
        fun apply(connection: T): R?
    }
}
