/*
 * Parses a result element into an IPSMamResultExtension. It first reads the id attribute, then
 * walks the child events until the element's own end tag. Message children go to Smack's message
 * parser, and delay children in the delay namespace go to Smack's delay provider. Every other
 * event, including text and nested end tags, is only logged. Parsing fails unless an id, a message
 * and a delay were all found.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.util.PacketParserUtils
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.delay.provider.DelayInformationProvider

class IPSMamResultProvider : ExtensionElementProvider<IPSMamResultExtension>() {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): IPSMamResultExtension {
        parser ?: throw XmlPullParserException("Parser should not be null")
        // Read before the first next() call, while the parser still sits on the result start tag.
        // The empty string selects an attribute with no namespace.
        val id = parser.getAttributeValue("", "id")
        var message: Message? = null
        var delayInformation: DelayInformation? = null
        while (true) {
            val type = parser.next()
            val tagName = parser.name
            when {
                type == XmlPullParser.Event.START_ELEMENT &&
                    parser.name == Message.ELEMENT -> {
                    // A repeated message child overwrites the earlier one, so the last one wins.
                    message = PacketParserUtils.parseMessage(parser, XmlEnvironment.EMPTY)
                }

                type == XmlPullParser.Event.START_ELEMENT && parser.name == DelayInformation.ELEMENT &&
                    parser.namespace == DelayInformation.NAMESPACE -> {
                    delayInformation = DelayInformationProvider.INSTANCE.parse(parser, xmlEnvironment)
                }

                // The depth at an end tag equals the depth at its start tag, so only the result
                // element's own closing tag matches initialDepth.
                type == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth -> break

                else -> logger.logObject("Unsupported result packet type: $tagName", null)
            }
        }
        return if (message == null || delayInformation == null || id.isNullOrBlank()) {
            throw XmlPullParserException("Can't parse ips result")
        } else {
            IPSMamResultExtension(id, message, delayInformation)
        }
    }
}
