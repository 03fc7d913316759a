/*
 * A stanza extension written as an empty archived element in urn:xmpp:mam:tmp, carrying a stable
 * id and the by attribute.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.elements

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smackx.sid.element.StableAndUniqueIdElement

class ArchivedExtension : StableAndUniqueIdElement {
    companion object {
        const val ELEMENT = "archived"
        const val ATTR_BY = "by"
        const val NAMESPACE = "urn:xmpp:mam:tmp"
    }

    val by: String

    /**
     * Leaves the id to the no-argument StableAndUniqueIdElement constructor. The two-argument
     * constructor keeps an id that is already known.
     */
    constructor(by: String) : super() {
        this.by = by
    }

    constructor(id: String, by: String) : super(id) {
        this.by = by
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    override fun getNamespace(): String {
        return NAMESPACE
    }

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this, enclosingNamespace)
        xml.attribute("id", id)
        xml.attribute(ATTR_BY, by)
        // Closing with "/>" after the attributes means the element never has children, for example
        // <archived xmlns="urn:xmpp:mam:tmp" id="x" by="y"/>.
        xml.closeEmptyElement()
        return xml
    }
}
