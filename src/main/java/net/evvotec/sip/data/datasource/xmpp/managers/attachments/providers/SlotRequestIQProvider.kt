/*
 * Parses the result of an upload slot request IQ into a SlotRequestIQResult that holds the put
 * URL, its headers and the get URL. parse scans child start tags and hands put and get to helpers
 * that read their url attribute. It stops at the end tag matching the starting depth. A result
 * lacking either child is rejected with XmlPullParserException.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.attachments.providers

import java.net.URL
import net.evvotec.sip.data.datasource.xmpp.managers.attachments.elements.SlotRequestIQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.util.ParserUtils
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class SlotRequestIQProvider : IQProvider<SlotRequestIQResult>() {

    override fun parse(
        parser: XmlPullParser,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): SlotRequestIQResult {
        var put: PutElementContent? = null
        var get: URL? = null

        while (true) {
            val eventType = parser.next()

            if (eventType == XmlPullParser.Event.START_ELEMENT) {

                when (parser.name) {
                    // If a child repeats, the last one wins. parseGetContent does not advance the
                    // parser, so the get element's own end tag is seen later, one level deep, and
                    // ignored.
                    PUT_ELEMENT -> put = parsePutContent(parser)
                    GET_ELEMENT -> get = parseGetContent(parser)
                }

            } else if (eventType == XmlPullParser.Event.END_ELEMENT) {
                if (parser.depth == initialDepth) {
                    break
                }

            }
        }

        if (put == null || get == null) {
            throw XmlPullParserException("Incomplete data")
        }

        return SlotRequestIQResult(put.url, get, put.headers)
    }

    private fun parseGetContent(parser: XmlPullParser): URL {
        val getContentURL = parser.getAttributeValue(null, "url")

        return URL(getContentURL)
    }

    private fun parsePutContent(parser: XmlPullParser): PutElementContent {
        // Depth of the put start tag. Its matching end tag reports the same depth, which is how
        // the loop below knows put is closed; header end tags, one level deeper, are passed over.
        val putContentDepth = parser.depth
        val putContentURL = parser.getAttributeValue(null, "url")


        val putURL = URL(putContentURL)

        // Keeps headers in document order; a repeated header name replaces the earlier value but
        // keeps its original position.
        val headers = LinkedHashMap<String, String>()

        while (true) {
            val eventType = parser.next()

            if (eventType == XmlPullParser.Event.START_ELEMENT) {
                if (parser.name == "header") {
                    val name = ParserUtils.getRequiredAttribute(parser, "name")
                    val value = ParserUtils.getRequiredNextText(parser)
                    headers[name] = value
                }
            } else if (eventType == XmlPullParser.Event.END_ELEMENT) {
                if (parser.depth == putContentDepth) {
                    break
                }
            }
        }

        return PutElementContent(putURL, headers)
    }

    class PutElementContent(val url: URL, val headers: LinkedHashMap<String, String>)

    companion object {
        private const val PUT_ELEMENT = "put"
        private const val GET_ELEMENT = "get"

    }
}
