/*
 * Smack provider that turns an archived element's attributes into an ArchivedExtension, choosing
 * between its two constructors.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.provider

import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ArchivedExtension
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads `<archived xmlns="urn:xmpp:mam:tmp" by="..." id="..."/>`. Without an id attribute the
 * element gets a generated one.
 */
class ArchivedExtensionProvider : ExtensionElementProvider<ArchivedExtension>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ArchivedExtension {
        val id: String? = parser.getAttributeValue("", "id")
        // A missing by attribute becomes an empty string, so by is never null.
        val by: String = parser.getAttributeValue("", ArchivedExtension.ATTR_BY) ?: ""
        // An empty id counts as missing, so both an absent id and id="" take the one-argument
        // constructor.
        return if (id.isNullOrEmpty()) ArchivedExtension(by) else ArchivedExtension(id, by)
    }
}
