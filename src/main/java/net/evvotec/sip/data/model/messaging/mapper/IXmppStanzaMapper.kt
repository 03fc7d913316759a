/*
 * Declares builders for outgoing Smack Message stanzas. One is general, with optional extensions
 * and service discovery; one names a removed stanza id; one carries a ReactionExtension. Each
 * builder takes a chat JID and a nullable Message.Type.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jxmpp.jid.Jid

interface IXmppStanzaMapper {
    /**
     * The wrapper, stanzaId, element and extension list may all be null here, while text and
     * fromJid are required.
     */
    fun createMessage(
        wrapper: ServiceDiscoveryManagerWrapper?,
        stanzaId: String?,
        chatJid: String,
        text: String,
        fromJid: Jid,
        element: ExtensionElement?,
        xmppExtensions: ArrayList<*>?,
        type: Message.Type?
    ): Message

    fun createTypedMessage(
        stanzaId: String,
        chatJid: String,
        removedStanzaId: String,
        type: Message.Type?
    ): Message

    fun createReactionMessage(
        stanzaId: String,
        chatJid: String,
        type: Message.Type?,
        extension: ReactionExtension
    ): Message
}
