/*
 * Gives an XMPP connection an XmamManager that asks the server for the archive receipt of one
 * message. When the factory creates a manager, it also registers XmamIQProvider for result
 * elements in ips:xmpp:xmam. requestReceipt then sends an XmamRequestIQ and returns the reply.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.XmamRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.XmamResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.archive.provider.XmamIQProvider
import org.jivesoftware.smack.AbstractXMPPConnection
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.provider.ProviderManager

class XmamManager(connection: XMPPConnection) : XmppManagerBase(connection) {
    companion object {
        private val factory = object : XmppManagersFactory<XmamManager>() {
            override fun createManager(connection: XMPPConnection): XmamManager {
                val manager = XmamManager(connection)
                // ProviderManager is global rather than per connection, so this check keeps a
                // provider that is already registered from being replaced by a later manager.
                if (ProviderManager.getIQProvider("result", "ips:xmpp:xmam") == null) {
                    ProviderManager.addIQProvider(
                        "result",
                        "ips:xmpp:xmam",
                        XmamIQProvider()
                    )
                }
                return manager
            }
        }

        fun obtain(connection: AbstractXMPPConnection): XmamManager {
            return factory.getManager(connection)
        }
    }

    @Throws(
        SmackException.NoResponseException::class,
        XMPPException.XMPPErrorException::class,
        SmackException.NotConnectedException::class,
        InterruptedException::class
    )
    fun requestReceipt(messageId: String?): XmamResultIQ? {
        // A null or empty id returns null without sending anything, which callers cannot tell
        // apart from a null reply.
        return if (messageId != null && messageId.isNotEmpty()) {
            // The cast succeeds only if the reply is null or is an XmamResultIQ. Any other IQ type
            // throws ClassCastException.
            return sendIqRequest(XmamRequestIQ(messageId)) as XmamResultIQ?
        } else {
            null
        }
    }
}
