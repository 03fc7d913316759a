/*
 * Smack IQ provider that walks the children of a receipt result and builds an XmamResultIQ from
 * its status, message id and timestamp.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.archive.provider

import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.XmamResultIQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

/**
 * Reads the "ips:xmpp:xmam" receipt result: `<result><status>archived|missed</status>
 * <message_id>…</message_id></result>`, with an optional timestamp (attribute or child element).
 */
class XmamIQProvider : IQProvider<XmamResultIQ>() {

    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment?): XmamResultIQ {
        var status: String? = null
        var messageId = ""
        // The attribute is read before the parser advances, while it still sits on the result
        // element; a later timestamp child replaces it.
        var timestamp: String? = parser.getAttributeValue("", "timestamp")
        while (true) {
            when (parser.next()) {
                XmlPullParser.Event.START_ELEMENT -> when (parser.name) {
                    "status" -> status = parser.nextText()
                    "message_id" -> messageId = parser.nextText()
                    "timestamp" -> timestamp = parser.nextText()
                }
                // The loop stops at the closing tag at the starting depth, so end tags of the
                // nested children do not end it.
                XmlPullParser.Event.END_ELEMENT -> if (parser.depth == initialDepth) break
                XmlPullParser.Event.END_DOCUMENT -> break
                else -> {}
            }
        }
        // Only the exact text "archived" gives true; "missed", any other text or a missing status
        // gives false, and a missing message_id stays empty.
        return XmamResultIQ(messageId, status == "archived", timestamp)
    }
}
