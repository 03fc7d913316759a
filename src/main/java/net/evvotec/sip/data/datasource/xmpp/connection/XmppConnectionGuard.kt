package net.evvotec.sip.data.datasource.xmpp.connection

import net.evvotec.sip.data.model.messaging.exceptions.XmppOperationException
import org.jivesoftware.smack.AbstractXMPPConnection

class XmppConnectionGuard(
    val connectionProvider: IXmppConnectionProvider
) {
    @Throws(XmppOperationException::class)
    fun <R> runAuthenticated(actionDescription: String, action: ThrowableFunction<AbstractXMPPConnection, R>): R {
        // A missing connection and one not yet authenticated both end in the exception below.
        val connection = connectionProvider.getConnection()?.takeIf { it.isAuthenticated }
        // A null result from the action also raises the "Not authenticated" exception.
        return connection?.let { action.apply(it) }
            ?: throw XmppOperationException("Not authenticated for $actionDescription")
    }

    fun interface ThrowableFunction<T : AbstractXMPPConnection, R> {
        @Throws(XmppOperationException::class)
        fun apply(connection: T): R?
    }
}
