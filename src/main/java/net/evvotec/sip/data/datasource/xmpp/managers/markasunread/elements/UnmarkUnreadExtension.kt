package net.evvotec.sip.data.datasource.xmpp.managers.markasunread.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment

/**
 * Empty element sent with a displayed marker so the server drops the chat's manual unread mark.
 * The tree names neither element nor namespace; these follow the other ips:xmpp extensions.
 */
class UnmarkUnreadExtension : ExtensionElement {
    override fun getElementName(): String = ELEMENT

    override fun getNamespace(): String = NAMESPACE

    override fun toXML(xmlEnvironment: XmlEnvironment?): CharSequence = "<$ELEMENT xmlns='$NAMESPACE'/>"

    companion object {
        const val ELEMENT = "unmark_unread"
        const val NAMESPACE = "ips:xmpp:markasunread:1"
    }
}
