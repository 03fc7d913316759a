/*
 * Wraps a whole Smack Message as a "reply" element in the ips:xmpp:reply:0 namespace. toXML
 * serializes the wrapped message in the jabber:client namespace, re-parses that text, and embeds
 * it with every tag name given the "reply-" prefix. ReplyExtensionProvider reverses this by
 * stripping the prefix. getUid reads the id of the wrapped message's "archived" child.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reply.elements

import java.io.StringReader
import net.evvotec.sip.data.datasource.xmpp.utils.XmlTagTransform
import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.StandardExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.SmackXmlParser
import org.jivesoftware.smack.xml.XmlPullParser

class ReplyExtension(val message: Message) : ExtensionElement {

    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(): CharSequence = toXML(XmlEnvironment.EMPTY)

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        // rightAngleBracket closes the opening reply tag so the embedded message can be appended
        // as its content.
        val xml: XmlStringBuilder = XmlStringBuilder(this, null).rightAngleBracket()
        // Serializing and then re-parsing lets the tag rename work on the same XML the message
        // produces as a stanza, e.g. message → reply-message and body → reply-body.
        val parser: XmlPullParser =
            SmackXmlParser.newXmlParser(StringReader(message.toXML("jabber:client").toString()))
        // The embedded message is written with REPLY_PREFIX-prefixed tag names
        xml.append(
            XmlTagTransform(parser, -1, "") { tagName -> REPLY_PREFIX + tagName }.toXmlString()
        )
        xml.closeElement(getElementName())
        return xml
    }

    /**
     * Returns null when the message has no "archived" extension in jabber:client or when that
     * element has no id attribute.
     */
    fun getUid(): String? {
        val forwardedExtension = message.getExtension(
            ARCHIVED_ELEMENT,
            "jabber:client"
        ) as StandardExtensionElement?
        return forwardedExtension?.getAttributeValue(ARCHIVED_ID_ATTRIBUTE)
    }

    companion object {
        const val ARCHIVED_ELEMENT = "archived"
        const val ARCHIVED_ID_ATTRIBUTE = "id"
        const val REPLY_PREFIX = "reply-"

        const val ELEMENT = "reply"
        const val NAMESPACE: String = "ips:xmpp:reply:0"
        const val REPLY_BODY_MAX_LENGTH = 1000
    }
}
