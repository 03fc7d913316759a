/*
 * Writes a Smack RSMSet again under the same set element and namespace, and adds a reactions_limit
 * child that carries an integer limit. IPSMamQueryManager attaches it with a limit of 0.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smackx.rsm.packet.RSMSet

class IPSMamRsmSet(@Suppress("SameParameterValue") private val reactionAuthorsLimit: Int, private val origin: RSMSet) : ExtensionElement {
    override fun getNamespace(): String {
        return origin.namespace

    }

    override fun getElementName(): String {
        return origin.elementName
    }

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        val xml = XmlStringBuilder(this)
        xml.rightAngleBracket()
        xml.optElement("after", origin.after)
        xml.optElement("before", origin.before)
        // optIntElement skips negative values and optElement skips null, so fields the query left
        // at -1 or null do not appear in the XML.
        xml.optIntElement("count", origin.count)

        if (origin.first != null) {
            xml.halfOpenElement("first")
            xml.optIntAttribute("index", origin.firstIndex)
            xml.rightAngleBracket()
            xml.append(origin.first)
            xml.closeElement("first")
        }

        xml.optIntElement("index", origin.index)
        xml.optElement("last", origin.last)
        xml.optIntElement("max", origin.max)
        // Always written, even when the limit is 0.
        xml.element(REACTION_AUTHORS_LIMIT_TAG, reactionAuthorsLimit.toString())

        xml.closeElement(elementName)

        return xml
    }

    companion object {
        private const val REACTION_AUTHORS_LIMIT_TAG = "reactions_limit"
    }
}
