package net.evvotec.sip.data.datasource.xmpp.managers.mention.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The "mentions" element of "ips:xmpp:mentions:0": one "mention" child per mentioned user, with
 * the user's jid and the mention's place (begin, length) in the message body.
 */
data class MentionExtension(val mentions: List<MentionDto>) : ExtensionElement {

    data class MentionDto(val jid: String, val begin: Int, val length: Int)

    override fun getNamespace(): String = NAMESPACE

    override fun getElementName(): String = ELEMENT

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, enclosingNamespace)
        xml.rightAngleBracket()
        mentions.forEach { mention ->
            xml.halfOpenElement(MENTION_ELEMENT)
            xml.attribute("jid", mention.jid)
            xml.attribute("begin", mention.begin)
            xml.attribute("length", mention.length)
            xml.closeEmptyElement()
        }
        xml.closeElement(this)
        return xml
    }

    companion object {
        const val ELEMENT = "mentions"
        const val NAMESPACE = "ips:xmpp:mentions:0"
        const val MENTION_ELEMENT = "mention"
    }
}
