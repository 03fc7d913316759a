package net.evvotec.sip.data.datasource.xmpp.managers.bunch

import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.IpsMam2IQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

/**
 * Reads the "ips_mam_result" reply of "ips:xmpp:mam:2": one fin element (read by
 * [IPSMamFinIQProvider]) and the result elements (read by [IPSMamResultProvider]), in order.
 */
class IPSMam2IQProvider : IQProvider<IpsMam2IQResult>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): IpsMam2IQResult {
        var fin: IPSMamFinIQ? = null
        val results = mutableListOf<IPSMamResultExtension>()
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> when (parser.name) {
                    IPSMamFinIQ.ELEMENT -> fin = IPSMamFinIQProvider().parseFin(parser, parser.depth)
                    IPSMamResultExtension.ELEMENT ->
                        results.add(IPSMamResultProvider().parse(parser, parser.depth, xmlEnvironment))
                }
                XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                XmlPullParser.Event.END_DOCUMENT -> break
                else -> {}
            }
        }
        return IpsMam2IQResult(fin ?: throw XmlPullParserException("No fin element in ips mam result"), results)
    }
}
