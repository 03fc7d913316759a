/*
 * Copies the XML subtree at the parser's current position into a string and renames each element
 * through the transform function. The parser must already be inside the subtree. Reading stops
 * when the parser depth drops below the given depth, when a closing tag named endTagName appears,
 * or when the document ends, and the parser stays at that point. Attributes are copied as they
 * are. An element with a non-empty namespace and no xmlns attribute gets one added. If the first
 * element written still has no xmlns, it gets jabber:client.
 */
package net.evvotec.sip.data.datasource.xmpp.utils

import org.jivesoftware.smack.util.XmlStringBuilder
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParser.Event

internal class XmlTagTransform(
    private val data: XmlPullParser,
    private val depth: Int,
    private val endTagName: String,
    private val transform: (tag: String) -> String
) : XmlTransform {
    fun toXmlString(): String {
        var first = true
        val xml = XmlStringBuilder().apply {
            /**
             * Parse message
             */
            while (data.depth >= depth) {
                val event = data.next()
                // The depth is checked again after next(), because the event just read may already
                // lie outside the subtree. Such an event is dropped without being written.
                if (data.depth < depth) return@apply
                when (event) {
                    Event.START_ELEMENT -> {
                        /**
                         * Start new tag
                         */
                        halfOpenElement(transform(data.name))

                        /**
                         * Add tag attributes
                         */
                        var flagXmlNsDetected = false
                        for (index in 0 until data.attributeCount) {
                            val key = data.getAttributeName(index)
                            val value = data.getAttributeValue(index)
                            attribute(key, value)
                            // This records whether the source element carried its own xmlns
                            // attribute, so that no second one is added below.
                            if (key == "xmlns") {
                                flagXmlNsDetected = true
                            }
                        }
                        data.namespace?.let {
                            if (it.isNotEmpty()) {
                                if (!flagXmlNsDetected) {
                                    attribute("xmlns", data.namespace)
                                    flagXmlNsDetected = true
                                }
                            }
                        }
                        // Only the first element written gets the jabber:client default. Nested
                        // elements without a namespace get no xmlns.
                        if (first && !flagXmlNsDetected) {
                            attribute("xmlns", "jabber:client")
                        }
                        if (first) {
                            first = false
                        }
                        rightAngleBracket()
                    }

                    Event.TEXT_CHARACTERS -> {
                        /**
                         * Add characters
                         */
                        escape(data.text)
                    }

                    Event.END_ELEMENT -> {
                        /**
                         * Close tag
                         */
                        if (data.name == endTagName) {
                            // The tag is matched by name only, so a nested element with the same
                            // name also ends the copy. The matching close tag itself is not
                            // written.
                            return@apply
                        } else {
                            closeElement(transform(data.name))
                        }
                    }

                    Event.END_DOCUMENT -> {
                        return@apply
                    }

                    else -> {
                        /**
                         * Unknown type
                         */
                    }
                }
            }
        }
        // Whatever was built before the stop condition is returned, including an empty string if
        // the first event already ended the loop.
        return xml.toString()
    }
}
