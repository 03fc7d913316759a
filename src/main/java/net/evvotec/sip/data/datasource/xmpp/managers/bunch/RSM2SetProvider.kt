/*
 * Parses a set element in the RSM namespace into an RSM2Set. It reads child elements one by one
 * after the set's start tag and keeps the last value seen for each known field. It returns once
 * the set's own end tag is reached. Unknown start tags are logged, and any field never seen stays
 * null, or -1 for integers, which RSM2Set treats as absent.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.ParserUtils
import org.jivesoftware.smack.xml.XmlPullParser

class RSM2SetProvider : ExtensionElementProvider<RSM2Set>() {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment): RSM2Set {
        var after: String? = null
        var before: String? = null
        // -1 marks an integer field as absent, matching how RSM2Set leaves negative values out
        // when it writes XML.
        var count = -1
        var first: String? = null
        var firstIndex = -1
        var index = -1
        var last: String? = null
        var max = -1
        var reactionsMaxId: String? = null
        while (true) {
            val eventType = parser.next()
            if (eventType == XmlPullParser.Event.START_ELEMENT) {
                val currentElement = parser.name
                val isKnownElement: Boolean = currentElement != null && when (currentElement) {
                    "after" -> {
                        after = parser.nextText()
                        true
                    }
                    "before" -> {
                        before = parser.nextText()
                        true
                    }
                    "count" -> {
                        // Text that is not a number, here and in index and max, throws
                        // NumberFormatException out of parse.
                        count = parser.nextText().toInt()
                        true
                    }
                    "first" -> {
                        // The index attribute must be read before nextText, which moves the parser
                        // past the start tag. A missing attribute gives -1.
                        firstIndex = ParserUtils.getIntegerAttribute(parser, "index") ?: -1
                        first = parser.nextText()
                        true
                    }
                    "index" -> {
                        index = parser.nextText().toInt()
                        true
                    }
                    "last" -> {
                        last = parser.nextText()
                        true
                    }
                    "max" -> {
                        max = parser.nextText().toInt()
                        true
                    }
                    "reactions_max_id" -> {
                        reactionsMaxId = parser.nextText()
                        true
                    }
                    else -> false
                }

                if (!isKnownElement) {
                    logger.logObject("Unsupported event in RSM2Set: " + parser.name, null)
                }

            } else if (eventType == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                // For example, first with index 0 and text m1, count 42 and reactions_max_id r5
                // yield first m1, firstIndex 0, count 42 and reactionsMaxId r5. After, before and
                // last stay null, and index and max stay -1.
                return RSM2Set(after, before, count, index, last, max, first, firstIndex, reactionsMaxId)
            }
        }
    }

    companion object {
        /**
         * A shared instance is enough, since the provider keeps all parse state in local
         * variables.
         */
        internal val INSTANCE = RSM2SetProvider()
    }
}
