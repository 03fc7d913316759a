/*
 * Holds a paging set in the standard RSM namespace with one extra reactions_max_id field, and
 * writes it as XML. RSM2SetProvider builds it from incoming set elements. Integer fields below
 * zero and null strings count as absent and are left out of the output.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

/**
 * The parameter order differs from the order toXML writes in. RSM2SetProvider passes its values by
 * position in this order, so both must change together.
 */
class RSM2Set(
    val after: String?,
    val before: String?,
    val count: Int,
    val index: Int,
    val last: String?,
    val max: Int,
    val first: String?,
    val firstIndex: Int,
    val reactionsMaxId: String?
) : ExtensionElement {
    override fun getNamespace(): String {
        return NAMESPACE
    }

    override fun getElementName(): String {
        return ELEMENT
    }

    override fun toXML(enclosingNamespace: XmlEnvironment): XmlStringBuilder {
        val xml = XmlStringBuilder(this)
        xml.rightAngleBracket()
        xml.optElement("after", after)
        xml.optElement("before", before)
        xml.optIntElement("count", count)

        if (first != null) {
            xml.halfOpenElement("first")
            xml.optIntAttribute("index", firstIndex)
            xml.rightAngleBracket()
            xml.append(first)
            xml.closeElement("first")
        }

        xml.optIntElement("index", index)
        xml.optElement("last", last)
        xml.optIntElement("max", max)
        xml.optElement("reactions_max_id", reactionsMaxId)
        xml.closeElement(elementName)

        return xml
    }

    companion object {
        const val NAMESPACE = "http://jabber.org/protocol/rsm"
        const val ELEMENT = "set"
    }
}
