/*
 * Handles chat hiding over XMPP. Creating the manager registers parsers for hidden_chats and hide
 * elements in the ips:xmpp:hide:1 namespace. It also attaches a listener that turns each parsed
 * hide or unhide stanza into a single onChatsChanged callback. Callers must set eventListener to
 * receive these callbacks.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.hidechats

import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatBaseIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.iq.HideChatIQ
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers.GetHiddenChatListIQProvider
import net.evvotec.sip.data.datasource.xmpp.managers.hidechats.providers.HideChatIQProvider
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.filter.StanzaTypeFilter
import org.jivesoftware.smack.provider.ProviderManager

internal class HideChatManager(connection: XMPPConnection) :
    XmppManagerBase(connection) {

    /**
     * Receives the JIDs named in one stanza together with whether they are now hidden.
     */
    interface IEventListener {
        fun onChatsChanged(chatJids: Collection<*>, isHidden: Boolean)
    }

    /**
     * While this is null, the stanza listener still runs, but every event is dropped.
     */
    var eventListener: IEventListener? = null

    companion object {
        /**
         * Matches any stanza that is a HideChatBaseIQ instance, which covers both HideChatIQ and
         * UnhideChatIQ.
         */
        private val typeFilter = StanzaTypeFilter(HideChatBaseIQ::class.java)

        val factory = object : XmppManagersFactory<HideChatManager>() {
            override fun createManager(connection: XMPPConnection): HideChatManager {
                return HideChatManager(connection).apply {
                    // Both providers share the ips:xmpp:hide:1 namespace and are told apart only
                    // by element name.
                    if (ProviderManager.getIQProvider("hidden_chats", "ips:xmpp:hide:1") == null)
                        ProviderManager.addIQProvider("hidden_chats", "ips:xmpp:hide:1", GetHiddenChatListIQProvider())
                    if (ProviderManager.getIQProvider("hide", "ips:xmpp:hide:1") == null)
                        ProviderManager.addIQProvider("hide", "ips:xmpp:hide:1", HideChatIQProvider())

                    // Passes incoming hide/unhide stanzas on to the listener
                    connection.addSyncStanzaListener(
                        { stanza ->
                            val iq = stanza as HideChatBaseIQ
                            // isHidden is true only for HideChatIQ. An UnhideChatIQ, or any other
                            // subclass, reports false.
                            eventListener?.onChatsChanged(iq.chatJids, iq is HideChatIQ)
                        },
                        typeFilter
                    )
                }
            }
        }
    }
}
