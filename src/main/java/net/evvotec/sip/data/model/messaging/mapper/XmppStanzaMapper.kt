/*
 * Builds outgoing Smack Message stanzas for chat text, attachments, SMS, removals and reactions.
 * createMessage assigns an id, marks the stanza markable, adds the given extensions and sets a
 * subtype. The other mapper reads that subtype back through toSubTypeEntityFromSmack. SMS and MMS
 * routing depends on the SMS domain from the service discovery wrapper. The removal and reaction
 * builders address only the bare chat JID and add a single element each.
 */
package net.evvotec.sip.data.model.messaging.mapper

import net.evvotec.sip.data.datasource.xmpp.managers.StanzaIdUtil
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.AttachmentExtension
import net.evvotec.sip.data.datasource.xmpp.managers.editing.elements.RemoveExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import net.evvotec.sip.data.datasource.xmpp.managers.servicediscovery.ServiceDiscoveryManagerWrapper
import net.evvotec.sip.data.datasource.xmpp.managers.sms.elements.SmsExtension
import net.evvotec.sip.data.model.messaging.xmpp.StanzaSubType
import net.evvotec.sip.data.model.messaging.xmpp.subType
import net.evvotec.sip.di.application.user.UserScope
import net.evvotec.sip.utils.messaging.JidUtils
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smackx.chat_markers.element.ChatMarkersElements
import org.jivesoftware.smackx.hints.element.NoStoreHint
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate

@UserScope
class XmppStanzaMapper : IXmppStanzaMapper {

    override fun createMessage(
        wrapper: ServiceDiscoveryManagerWrapper?,
        stanzaId: String?,
        chatJid: String,
        text: String,
        fromJid: Jid,
        element: ExtensionElement?,
        xmppExtensions: ArrayList<*>?,
        type: Message.Type?
    ): Message {
        // A fresh id is generated only when the caller supplies none.
        val id = stanzaId ?: StanzaIdUtil.nextId()
        // The recipient is the bare form of the chat JID, so any resource in chatJid is dropped.
        val bareJid = JidCreate.bareFrom(chatJid)

        // The markable element lets the recipient answer with chat markers such as displayed.
        val markableExtension = ChatMarkersElements.MarkableExtension.INSTANCE
        val message = Message().apply {
            this.stanzaId = id
            this.type = type
            setBody(text)
            addExtension(markableExtension)
            addExtension(element)
            // Each extra item is cast, so an entry that is not an ExtensionElement throws
            // ClassCastException.
            xmppExtensions?.forEach { addExtension(it as ExtensionElement) }
            from = fromJid
            to = bareJid
        }

        // An attachment sent into the SMS domain becomes mms, and any other attachment becomes
        // attachment. An explicit SmsExtension becomes sms. Plain text into the SMS domain also
        // becomes sms and gets an SmsExtension built from the recipient's local part; plain text
        // anywhere else stays regular.
        message.subType = when (element) {
            is AttachmentExtension -> {
                if (JidUtils.isInDomain(chatJid, wrapper?.smsDomain)) {
                    StanzaSubType.mms
                } else {
                    StanzaSubType.attachment
                }
            }

            is SmsExtension -> {
                StanzaSubType.sms
            }

            else -> {
                if (JidUtils.isInDomain(chatJid, wrapper?.smsDomain)) {
                    message.addExtension(SmsExtension(bareJid.localpartOrNull.toString()))
                    StanzaSubType.sms
                } else {
                    StanzaSubType.regular
                }
            }
        }

        return message
    }

    override fun createTypedMessage(
        stanzaId: String,
        chatJid: String,
        removedStanzaId: String,
        type: Message.Type?,
    ): Message {
        // Builds a removal notice that carries the stanza id of the removed message. It has no
        // body or markable element, and NoStoreHint asks the server not to store it.
        return Message(JidCreate.bareFrom(chatJid)).apply {
            this.stanzaId = stanzaId
            this.type = type
            addExtension(RemoveExtension(removedStanzaId))
            NoStoreHint.set(this)
        }
    }

    override fun createReactionMessage(
        stanzaId: String,
        chatJid: String,
        type: Message.Type?,
        extension: ReactionExtension,
    ): Message {
        // Builds a reaction stanza that carries only the caller's reaction element. It has no
        // body, markable element or storage hint.
        return Message(JidCreate.bareFrom(chatJid)).apply {
            this.stanzaId = stanzaId
            this.type = type
            addExtension(extension)
        }
    }

}
