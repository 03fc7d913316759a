/*
 * Parses stanzas in the ips:xmpp:reactions:1 namespace into MessageReactionEntity values and
 * passes them to an optional handler. The constructor makes sure ReactionExtensionProvider is
 * registered with Smack's process-wide ProviderManager, and the companion filter selects stanzas
 * that carry the reactions element. processStanza chooses the sender and conversation JIDs
 * according to whether the message is a group chat, then maps the extracted extension together
 * with them.
 */
package net.evvotec.sip.data.datasource.xmpp.muclisteners

import net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider.ReactionExtensionProvider
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper
import net.evvotec.sip.data.model.messaging.xmpp.MessageReactionEntity
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.LoggerFactory
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.filter.StanzaExtensionFilter
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.provider.ProviderManager
import org.jxmpp.jid.BareJid
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

class ReactionListener(
    private val xmppLibMessageDataMapper: XmppLibMessageDataMapper,
    private val entityHandler: ((MessageReactionEntity) -> Unit)?
) : StanzaListener {

    /**
     * Because ProviderManager is global, the existence check keeps later listener instances from
     * replacing a reactions provider that is already registered.
     */
    init {
        if (ProviderManager.getExtensionProvider(
                "reactions",
                "ips:xmpp:reactions:1"
            ) == null
        ) {
            ProviderManager.addExtensionProvider(
                "reactions",
                "ips:xmpp:reactions:1",
                ReactionExtensionProvider()
            )
        }
    }

    /**
     * A null packet gives the mapper a null extension and null JIDs. Whether an entity comes back
     * then depends on the mapper.
     */
    override fun processStanza(packet: Stanza?) {
        val message = packet as? Message
        // A null stanza or a non-Message stanza makes isGroupChat false, which selects the
        // direct-chat branch below.
        val isGroupChat = message?.type == Message.Type.groupchat
        // Group chat stanzas come from the room: the sender is built from a part of its JID
        // and the room itself is the conversation.
        val accountJid: BareJid? =
            if (isGroupChat) message?.from?.resourceOrNull?.let { JidCreate.bareFrom(it.toString()) } else packet?.from?.asBareJid()
        // Outside group chat, the sender is the bare from JID and the conversation is the stanza's
        // to address, kept as a full JID. In group chat, a from address without a resource gives a
        // null sender.
        val conversationJid: Jid? = if (isGroupChat) message?.from?.asBareJid() else packet?.to
        xmppLibMessageDataMapper.entityMapper.toReactionEntity(
            packet?.let { ReactionExtensionProvider.from(it) },
            accountJid,
            conversationJid
        )?.let { entity -> entityHandler?.invoke(entity) }
    }

    companion object {
        /**
         * Admits stanzas that carry the reactions extension.
         */
        val filter = StanzaExtensionFilter("reactions", "ips:xmpp:reactions:1")

        private val logger by lazy {
            LoggerFactory.createLogger(
                AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
                AppFeature.User.Messaging
            )
        }
    }
}
