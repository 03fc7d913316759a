/*
 * Turns a reactions XML element from Smack's pull parser into a ReactionExtension, and registers
 * this provider with ProviderManager. The shared parseReactionsElement reads the operation and
 * max_id attributes of the opening element. It then walks each child message_reaction, collecting
 * its ids, flags and author names, and builds the result when an element closes at the starting
 * depth. Smack reaches that parser through parse only after init has registered the provider, and
 * from reads the extension back out of a received stanza.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider

import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionExtension
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.provider.ProviderManager
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class ReactionExtensionProvider : ExtensionElementProvider<ReactionExtension>() {

    companion object {
        const val ELEMENT = "reactions"
        const val MESSAGE_REACTION_TAG = "message_reaction"

        const val NAMESPACE = "ips:xmpp:reactions:1"

        const val MAX_ID_ATTR = "max_id"
        const val LIMIT_ATTR = "limit"
        const val OPERATION_ATTR = "operation"
        const val MESSAGE_ID_ATTR = "message_id"
        const val REACTION_ID_ATTR = "reaction_id"
        const val COUNTER_ATTR = "counter"
        const val DEFINED_ATTR = "defined"
        const val REACTION_AUTHOR_TAG = "author"
        const val REACTION_AUTHOR_NAME_ATTR = "name"

        @JvmStatic
        fun from(stanza: Stanza): ReactionExtension? {
            // Returns null when the stanza has no extension under this element and namespace, or
            // when the one it has is not a ReactionExtension.
            return stanza.getExtension(ELEMENT, NAMESPACE) as? ReactionExtension
        }

        @JvmStatic
        fun init() {
            // The lookup guard keeps whichever provider was registered first, so calling init more
            // than once does not replace it.
            if (
                ProviderManager.getExtensionProvider(
                    ELEMENT,
                    NAMESPACE
                ) == null
            ) {
                ProviderManager.addExtensionProvider(
                    ELEMENT,
                    NAMESPACE,
                    ReactionExtensionProvider()
                )
            }
        }

        /**
         * Expects the parser on the opening reactions element, with initialDepth as that element's
         * depth; ReactionsAuthorsIQProvider also calls it for IQ payloads.
         */
        fun parseReactionsElement(parser: XmlPullParser, initialDepth: Int): ReactionExtension? {
            val operationStr = parser.getAttributeValue("", OPERATION_ATTR)
            // A missing operation, or one not spelled exactly like an Operation constant, becomes
            // null here, and that later makes the whole result null.
            val operation = operationStr?.let {
                try {
                    ReactionExtension.Operation.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            // A missing max_id becomes empty here, so toLongOrNull below turns both missing and
            // non-numeric values into a null maxId.
            val maxId = parser.getAttributeValue("", MAX_ID_ATTR) ?: ""
            val reactions = mutableListOf<ReactionExtension.Reaction>()
            while (parser.depth >= initialDepth) {
                when (parser.next()) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if (parser.name == MESSAGE_REACTION_TAG) {
                            // The depth of this message_reaction bounds the inner loop, so the
                            // loop consumes all of its children, including nested author elements.
                            val reactionDepth = parser.depth
                            val reactionIdAttr = parser.getAttributeValue("", REACTION_ID_ATTR)
                            val messageIdAttr = parser.getAttributeValue("", MESSAGE_ID_ATTR)
                            val definedStr = parser.getAttributeValue("", DEFINED_ATTR)
                            val counterStr = parser.getAttributeValue("", COUNTER_ATTR)
                            val authors = mutableListOf<String>()
                            while (parser.depth >= reactionDepth) {
                                val evt = parser.next()
                                if (evt == XmlPullParser.Event.START_ELEMENT) {
                                    if (parser.name == REACTION_AUTHOR_TAG) {
                                        // Authors with a missing or empty name attribute are
                                        // skipped, so the list can be shorter than the author
                                        // elements.
                                        parser.getAttributeValue("", REACTION_AUTHOR_NAME_ATTR)
                                            ?.takeIf { it.isNotEmpty() }
                                            ?.let(authors::add)
                                    }
                                } else if (evt == XmlPullParser.Event.END_ELEMENT && parser.name == MESSAGE_REACTION_TAG) {
                                    break
                                }
                            }
                            // A reaction without a reaction_id or a message_id is dropped, but its
                            // children were already consumed, so parsing goes on with the next
                            // sibling.
                            if (!reactionIdAttr.isNullOrEmpty() && !messageIdAttr.isNullOrEmpty()) {
                                reactions.add(
                                    ReactionExtension.Reaction(
                                        reactionId = reactionIdAttr,
                                        messageId = messageIdAttr,
                                        isCurrentUserReacted = definedStr?.toBoolean(),
                                        counter = counterStr?.toIntOrNull(),
                                        authors = authors,
                                    )
                                )
                            }
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Any element closing at the initial depth ends parsing
                        if (parser.depth == initialDepth) {
                            // For example, a reactions element whose operation matches a constant
                            // and whose max_id is "42" yields maxId 42 and the collected
                            // reactions, while an unknown operation yields null.
                            return if (parser.name == ELEMENT && operation != null) {
                                ReactionExtension(
                                    maxId = maxId.toLongOrNull(),
                                    operation = operation,
                                    reactions = reactions,
                                )
                            } else {
                                null
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
            // Reached only if the loop exits without an END_ELEMENT at initialDepth.
            return null
        }
    }

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?,
    ): ReactionExtension? {
        if (parser == null) {
            throw XmlPullParserException("Parser should not be null")
        }
        return parseReaction(parser, initialDepth)
    }

    private fun parseReaction(parser: XmlPullParser, initialDepth: Int): ReactionExtension? {
        return parseReactionsElement(parser, initialDepth)
    }
}
