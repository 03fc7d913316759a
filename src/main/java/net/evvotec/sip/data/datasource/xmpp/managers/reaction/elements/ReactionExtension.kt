/*
 * Serializes a reaction request or result as a reactions element in the ips:xmpp:reactions:1
 * namespace. toXML lets the builder open the element, passes it to writeReactions for the
 * attributes and children, and then closes it. writeReactions expects a builder whose start tag is
 * still open. It adds operation and max_id and then ends the start tag itself, so a caller must
 * not end the start tag first.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements

import org.jivesoftware.smack.packet.ExtensionElement
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.util.XmlStringBuilder

class ReactionExtension(
    val maxId: Long?,
    val operation: Operation,
    val reactions: List<Reaction>
) : ExtensionElement {
    override fun getNamespace(): String = NAMESPACE
    override fun getElementName(): String = ELEMENT

    override fun toXML(enclosingNamespace: XmlEnvironment?): CharSequence {
        // The builder is created already holding the open reactions start tag with its namespace,
        // and writeReactions continues from there.
        val xml = XmlStringBuilder(this, null)
        writeReactions(maxId, operation, reactions, xml)
        xml.closeElement(elementName)
        return xml
    }

    enum class Operation {
        set,
        unset,
        get,

        search_updates
    }

    data class Reaction(
        val reactionId: String,
        val messageId: String,
        val isCurrentUserReacted: Boolean?,
        val counter: Int?,
        val authors: List<String>
    )

    companion object {
        const val NAMESPACE = "ips:xmpp:reactions:1"

        /**
         * Writes the operation, the optional max id and every reaction with its authors into [xml].
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun writeReactions(
            maxId: Long?,
            operation: Operation,
            reactions: List<Reaction>,
            xml: XmlStringBuilder
        ) {
            xml.attribute("operation", operation.name)
            // optAttribute drops max_id when maxId is null, so no empty attribute is written.
            xml.optAttribute("max_id", maxId?.toString())
            xml.rightAngleBracket()

            // Each author here is one Reaction entry, written as one message_reaction child.
            reactions.forEach { author ->
                xml.halfOpenElement("message_reaction")
                xml.attribute("message_id", author.messageId)
                xml.attribute("reaction_id", author.reactionId)
                // isCurrentUserReacted goes out under the defined attribute and is left out when
                // null, as counter is on the next line.
                xml.optAttribute("defined", author.isCurrentUserReacted?.toString())
                xml.optAttribute("counter", author.counter?.toString())
                // With no authors the child is self-closing. With authors ["a","b"] the start tag
                // is ended, <author name='a'/> and <author name='b'/> are added, and
                // message_reaction is closed.
                if (author.authors.isEmpty()) {
                    xml.closeEmptyElement()
                } else {
                    xml.rightAngleBracket()
                    author.authors.forEach { name ->
                        xml.halfOpenElement("author")
                        xml.attribute("name", name)
                        xml.closeEmptyElement()
                    }
                    xml.closeElement("message_reaction")
                }
            }
        }

        const val ELEMENT = "reactions"
    }
}
