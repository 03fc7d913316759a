/*
 * Parses a <format> extension element in the ips:xmpp:format:0 namespace into a
 * DeltaFormatExtension that holds a list of delta operations. init registers the provider with
 * Smack's ProviderManager, and it must run before incoming stanzas carrying this element can be
 * turned into DeltaFormatExtension objects. parse walks the child elements until the closing
 * format tag, passes each <i> element to parseInsert and collects the operations that come back.
 * Any exception during the walk produces an extension with an empty operation list.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.format.providers

import net.evvotec.sip.data.datasource.xmpp.managers.format.elements.DeltaFormatExtension
import net.evvotec.sip.data.model.delta.DeltaOpDto
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser

class DeltaFormatExtensionProvider : ExtensionElementProvider<DeltaFormatExtension>() {

    companion object {
        private const val ELEMENT = "format"

        private const val ELEMENT_DELETE = "delete"
        private const val ELEMENT_INSERT = "i"
        private const val ELEMENT_RETAIN = "retain"

        /**
         * Marked static so Java code can call DeltaFormatExtensionProvider.init() without going
         * through the companion.
         */
        @JvmStatic
        fun init() {
            ProviderManager.addExtensionProvider(
                ELEMENT,
                "ips:xmpp:format:0",
                DeltaFormatExtensionProvider()
            )
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): DeltaFormatExtension = try {
        val ops = mutableListOf<DeltaOpDto>()
        // A null parser reports depth -1, which is below any initialDepth of zero or more, so the
        // loop is skipped and an empty extension is returned.
        outer@ while ((parser?.depth ?: -1) >= initialDepth) {
            when (parser?.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    when (parser?.name) {
                        ELEMENT_INSERT -> {
                            // The depth at the <i> start tag is the lowest level parseInsert may
                            // read at, which keeps it inside this one element.
                            val op = parseInsert(parser!!, parser.depth)
                            // An insert with no text, such as <i/>, is dropped and adds no
                            // operation.
                            if (op.text.isNotEmpty()) {
                                ops += op
                            }
                        }

                        ELEMENT_RETAIN -> {
                            val op = parseRetain(parser!!, parser.depth)
                            if (op != null) {
                                ops += op
                            }
                        }

                        ELEMENT_DELETE -> {
                            val op = parseDelete(parser!!, parser.depth)
                            if (op != null) {
                                ops += op
                            }
                        }

                        else -> {}
                    }
                }

                XmlPullParser.Event.END_ELEMENT -> {
                    // Only the closing format tag ends the walk, because parseInsert consumes the
                    // </i> tags itself.
                    if (parser?.name == ELEMENT) {
                        break@outer
                    }
                }

                else -> {}
            }
        }
        DeltaFormatExtension(ops)
    } catch (throwable: Throwable) {
        DeltaFormatExtension(emptyList())
    }

    private fun parseInsert(parser: XmlPullParser, initialDepth: Int): DeltaOpDto.Insert {
        var text = ""
        // Attributes are read before the parser advances, because they belong only to the current
        // <i> start tag. Each value is looked up by its name in the empty namespace.
        val attributes = buildMap<String, String?> {
            for (index in 0 until parser.attributeCount) {
                val name = parser.getAttributeName(index)
                val value = parser.getAttributeValue("", name)
                put(name, value)
            }
        }

        loop@ while (parser.depth >= initialDepth) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> {
                    throw IllegalArgumentException("Unexpected tag ${parser.name} inside <$ELEMENT_INSERT>")
                }

                XmlPullParser.Event.TEXT_CHARACTERS -> {
                    // Escaped "\n" sequences in the payload stand for line breaks.
                    text = parser.text.replace("\\n", "\n")
                }

                // The first end tag reached here is </i>, because any nested start tag has already
                // thrown.
                XmlPullParser.Event.END_ELEMENT -> {
                    break@loop
                }

                else -> {}
            }
        }
        val op = DeltaOpDto.Insert(text, attributes)
        return op
    }

    private fun parseRetain(parser: XmlPullParser, initialDepth: Int): DeltaOpDto? {
        return null
    }

    private fun parseDelete(parser: XmlPullParser, initialDepth: Int): DeltaOpDto? {
        return null
    }
}
