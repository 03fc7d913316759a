/*
 * Parses a fin IQ into IPSMamFinIQ. parse delegates to parseFin, which reads the attributes from
 * the current start tag, so the parser must sit on the fin element when called. Child set elements
 * are handed to RSM2SetProvider, other events are logged, and the loop ends at the end tag at
 * initialDepth.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.lazyLogger
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.util.ParserUtils
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class IPSMamFinIQProvider : IQProvider<IPSMamFinIQ>() {

    private val logger by lazyLogger(
        AppSoftwareLevel.DataSource.Network.Protocol.XMPP,
        AppFeature.User.Messaging
    )

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): IPSMamFinIQ {
        return parseFin(parser, initialDepth)
    }

    fun parseFin(parser: XmlPullParser?, initialDepth: Int): IPSMamFinIQ {
        if (parser == null) throw XmlPullParserException("Parser should not be null")
        // Defaults: a missing queryid becomes "", a missing complete is false and a missing stable
        // is true.
        val queryId = parser.getAttributeValue("", "queryid") ?: ""
        val complete = ParserUtils.getBooleanAttribute(parser, "complete") ?: false
        val stable = ParserUtils.getBooleanAttribute(parser, "stable") ?: true

        var rsmSet: RSM2Set? = null

        while (true) {
            val eventType = parser.next()
            val elementName = parser.name

            if (eventType == XmlPullParser.Event.START_ELEMENT && elementName == "set") {
                rsmSet = RSM2SetProvider.INSTANCE.parse(parser) as RSM2Set?
            } else if (eventType == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) {
                break
            } else {
                // Reached for every other event, including text and nested end tags, so the log is
                // not limited to unknown elements.
                logger.logObject("Unsupported result packet type: $elementName", null)
            }
        }
        // A fin without a set element fails instead of returning a partial result.
        if (rsmSet == null) throw XmlPullParserException("Can't parse fin ips result")

        return IPSMamFinIQ(queryId, rsmSet, complete, stable)
    }
}
