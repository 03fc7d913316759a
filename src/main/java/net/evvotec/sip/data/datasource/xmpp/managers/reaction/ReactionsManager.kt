/*
 * Sends reaction queries to a chat over XMPP and returns the parsed replies. The factory builds
 * the manager and registers the reply parser for the "reactions" element in its namespace with
 * Smack's global ProviderManager, so the registration holds for the whole process. Each public
 * call builds a get IQ, sends it through the base class and casts the reply.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagerBase
import net.evvotec.sip.data.datasource.xmpp.managers.XmppManagersFactory
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsAuthorsRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsUpdateRequestIQ
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider.ReactionsAuthorsIQProvider
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.provider.ProviderManager
import org.jxmpp.jid.BareJid

@StabilityInferred(parameters = 0)
class ReactionsManager(connection: XMPPConnection) : XmppManagerBase(connection) {

    companion object {
        val factory = object : XmppManagersFactory<ReactionsManager>() {
            override fun createManager(connection: XMPPConnection): XmppManagerBase =
                ReactionsManager(connection).apply {
                    val iqProvider = ProviderManager.getIQProvider(
                        "reactions",
                        "ips:xmpp:reactions:1"
                    )
                    // Registers only when no provider is set for this element and namespace, so
                    // one already in place is kept rather than replaced.
                    if (iqProvider == null) {
                        ProviderManager.addIQProvider(
                            "reactions",
                            "ips:xmpp:reactions:1",
                            ReactionsAuthorsIQProvider()
                        )
                    }
                }
        }
    }

    /**
     * Sends reactionsTag as the max_id attribute with a limit of 0. Any reply that is not a
     * ReactionsResultIQ makes the cast throw.
     */
    fun searchUpdates(jid: BareJid, reactionsTag: Long) =
        sendIqRequest(ReactionsUpdateRequestIQ(jid, reactionsTag, 0)) as ReactionsResultIQ

    /**
     * The reply goes through the same cast, so it must also be a ReactionsResultIQ.
     */
    fun requestAuthors(jid: BareJid, messageId: String) =
        sendIqRequest(ReactionsAuthorsRequestIQ(jid, messageId)) as ReactionsResultIQ
}
