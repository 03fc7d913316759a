/*
 * Registers parsers for the editing extensions and the change-query reply with Smack's
 * process-wide ProviderManager. It then passes incoming chat and group-chat messages that carry a
 * msg_history element to one replaceable listener. The companion factory builds the manager for a
 * connection, installs the providers before it attaches the two stanza listeners, and returns the
 * manager. The listeners read historyListener each time a message arrives, so the listener can be
 * set after creation. fetchChanges sends a changes query and returns its typed reply.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.editing

import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.EditExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.GetChangesIQ
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.GetChangesResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.MsgHistoryExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.RemoveExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.providers.EditExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.editing.providers.GetChangesIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.editing.providers.MsgHistoryExtensionProvider
import net.evvotec.sip.data.datasource.xmpp.managers.editing.providers.RemoveExtensionProvider
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.AndFilter
import org.jivesoftware.smack.filter.MessageTypeFilter
import org.jivesoftware.smack.filter.OrFilter
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.provider.ProviderManager

class MessageEditingManager(connection: XMPPConnection) :
    XmppManagerBase(connection) {

    /**
     * Callback for messages carrying a history element in either namespace; it is invoked from
     * Smack's asynchronous stanza listeners.
     */
    interface IMessageWithHistoryListener {
        fun onMessage(message: Message)
    }

    /**
     * Only one listener is held, so assigning a new one replaces the old; while it is null,
     * matching messages are dropped.
     */
    var historyListener: IMessageWithHistoryListener? = null

    companion object {
        @JvmField
        val factory: XmppManagersFactory<MessageEditingManager> = object :
            XmppManagersFactory<MessageEditingManager>() {
            // ProviderManager is global to the process, so each registration first looks up the
            // element and namespace and adds a provider only when none exists yet; building a
            // manager for a second connection therefore leaves existing providers in place.
            override fun createManager(connection: XMPPConnection): XmppManagerBase {
                val manager = MessageEditingManager(connection)

                MsgHistoryExtensionProvider.initProviders()

                // Providers are keyed by element name plus namespace; edit and remove are
                // registered only under namespace 0.
                if (ProviderManager.getExtensionProvider(
                        RemoveExtension.ELEMENT,
                        "ips:xmpp:editing:0"
                    ) == null
                ) {
                    ProviderManager.addExtensionProvider(
                        RemoveExtension.ELEMENT,
                        "ips:xmpp:editing:0",
                        RemoveExtensionProvider()
                    )
                }

                if (ProviderManager.getExtensionProvider(
                        EditExtension.ELEMENT,
                        "ips:xmpp:editing:0"
                    ) == null
                ) {
                    ProviderManager.addExtensionProvider(
                        EditExtension.ELEMENT,
                        "ips:xmpp:editing:0",
                        EditExtensionProvider()
                    )
                }

                // The fetchChanges reply is registered under its changes-reply child element in
                // namespace 2, not under the changes element of the request.
                if (ProviderManager.getIQProvider(
                        GetChangesResultIQ.CHILD_ELEMENT,
                        "ips:xmpp:editing:2"
                    ) == null
                ) {
                    ProviderManager.addIQProvider(
                        GetChangesResultIQ.CHILD_ELEMENT,
                        "ips:xmpp:editing:2",
                        GetChangesIQProvider()
                    )
                }

                // Messages carrying a history element, in either namespace version
                connection.addAsyncStanzaListener(
                    StanzaListener { stanza -> manager.historyListener?.onMessage(stanza as Message) },
                    AndFilter(
                        StanzaTypeFilter.MESSAGE,
                        StanzaExtensionFilter(
                            MsgHistoryExtension.ELEMENT,
                            "ips:xmpp:editing:0"
                        ),
                        OrFilter(MessageTypeFilter.CHAT, MessageTypeFilter.GROUPCHAT)
                    )
                )

                // Same relay for namespace 2; each extension filter matches one namespace, so a
                // message carrying the element in both namespaces passes both filters and reaches
                // the listener twice.
                connection.addAsyncStanzaListener(
                    StanzaListener { stanza -> manager.historyListener?.onMessage(stanza as Message) },
                    AndFilter(
                        StanzaTypeFilter.MESSAGE,
                        StanzaExtensionFilter(
                            MsgHistoryExtension.ELEMENT,
                            "ips:xmpp:editing:2"
                        ),
                        OrFilter(MessageTypeFilter.CHAT, MessageTypeFilter.GROUPCHAT)
                    )
                )

                return manager
            }
        }
    }

    /**
     * since is given in milliseconds and sent in microseconds; for example, 1700 becomes 1700000.
     * A reply of any other IQ type makes the cast throw ClassCastException.
     */
    fun fetchChanges(since: Long, chatJid: String): GetChangesResultIQ {
        val iq = GetChangesIQ(chatJid, TimeUnit.MILLISECONDS.toMicros(since))
        return sendIqRequest(iq) as GetChangesResultIQ
    }
}
