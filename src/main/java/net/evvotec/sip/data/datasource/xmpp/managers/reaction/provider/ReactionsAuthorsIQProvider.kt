/*
 * Parses an IQ whose payload has the reactions layout into ReactionsResultIQ by reusing the shared
 * parseReactionsElement and copying its maxId, operation and reactions. A null from that parser,
 * such as for an unknown operation, becomes a null IQ.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.reaction.provider

import net.evvotec.sip.data.datasource.xmpp.managers.reaction.elements.ReactionsResultIQ
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class ReactionsAuthorsIQProvider : IQProvider<ReactionsResultIQ>() {

    override fun parse(parser: XmlPullParser?, initialDepth: Int, xmlEnvironment: XmlEnvironment?): ReactionsResultIQ? {
        if (parser == null) {
            throw XmlPullParserException("Parser should not be null")
        }
        val reactionsExtension = ReactionExtensionProvider.parseReactionsElement(parser, initialDepth)
        return reactionsExtension?.let {
            ReactionsResultIQ(maxId = it.maxId, operation = it.operation, reactions = it.reactions)
        }
    }
}
