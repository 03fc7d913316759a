/*
 * Turns a received reply element back into a ReplyExtension. init registers the provider with
 * Smack's ProviderManager for the reply element and namespace. parse delegates to parseExtension,
 * which reads the element through XmlTagTransform with the "reply-" prefix stripped, then parses
 * the resulting text as an ordinary message stanza. Any parsing failure is logged and gives null
 * instead of an exception.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reply.providers

import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension
import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension.Companion.ELEMENT
import net.evvotec.sip.data.datasource.xmpp.managers.reply.elements.ReplyExtension.Companion.NAMESPACE
import net.evvotec.sip.data.datasource.xmpp.utils.XmlTagTransform
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.xml.XmlPullParser

class ReplyExtensionProvider : ExtensionElementProvider<ReplyExtension>() {
    private val logger: ILogger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    /**
     * Smack passes the depth of the reply element as height, and it becomes the starting depth for
     * the tag transform.
     */
    override fun parse(parser: XmlPullParser?, height: Int, xmlEnvironment: XmlEnvironment?): ReplyExtension? {
        return parseExtension(logger, parser, height)
    }

    companion object {

        @JvmStatic
        fun init() {
            // Registers only when nothing is registered yet for this element and namespace, so
            // repeated init calls add nothing and never replace a provider that is already
            // present.
            if (ProviderManager.getExtensionProvider(ELEMENT, NAMESPACE) == null) {
                ProviderManager.addExtensionProvider(
                    ELEMENT,
                    NAMESPACE,
                    ReplyExtensionProvider()
                )
            }
        }

        @JvmStatic
        fun parseExtension(logger: ILogger, parser: XmlPullParser?, initialDepth: Int): ReplyExtension? {
            if (parser == null) {
                return null
            }
            // Reads from initialDepth up to the closing reply tag, undoing ReplyExtension.toXML:
            // reply-message becomes message, and reply-body becomes body. Tags without the prefix
            // pass through unchanged because removePrefix leaves them as they are.
            val replyTransformator = XmlTagTransform(
                data = parser,
                depth = initialDepth,
                endTagName = ELEMENT,
                transform = { tag -> tag.removePrefix(ReplyExtension.REPLY_PREFIX) }
            )
            val xml: String = replyTransformator.toXmlString()
            var message: Message? = null
            // Malformed text or a non-message payload raises here; the exception is logged and
            // message stays null, so the caller gets null.
            try {
                val packet: XmlPullParser = PacketParserUtils.getParserFor(xml)
                message =
                    PacketParserUtils.parseMessage(
                        packet, XmlEnvironment.EMPTY
                    )
            } catch (e: Exception) {
                logger.logUserException(e)
            }
            return if (message != null) {
                ReplyExtension(message)
            } else {
                null
            }
        }
    }
}
