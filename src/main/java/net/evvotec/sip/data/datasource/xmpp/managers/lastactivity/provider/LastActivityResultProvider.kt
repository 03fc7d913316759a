/*
 * Reads a last-activity query element into a LastActivityResultIQ, taking seconds from the start
 * tag's attribute and status from the element's direct text.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.provider

import net.evvotec.sip.data.datasource.xmpp.managers.lastactivity.elements.LastActivityResultIQ

import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

class LastActivityResultProvider : IQProvider<LastActivityResultIQ>() {
    override fun parse(parser: XmlPullParser?, initialDepth: Int, environment: XmlEnvironment?): LastActivityResultIQ {
        var seconds = 0
        var status: String? = null
        if (parser != null) {
            // Read while the parser still sits on the start tag. A missing or non-numeric value
            // such as "abc" becomes 0.
            seconds = parser.getAttributeValue(null, LastActivityResultIQ.ATTRIBUTE_TIME)?.toIntOrNull() ?: 0
        }
        var eventType: XmlPullParser.Event?
        while (true) {
            eventType = parser?.next()
            when (eventType) {
                XmlPullParser.Event.TEXT_CHARACTERS -> {
                    // Only text at the element's own depth counts, so text inside nested children
                    // is ignored. If several text events occur, the last one wins.
                    if (parser?.depth == initialDepth) {
                        status = parser.text
                    }
                }
                XmlPullParser.Event.END_ELEMENT -> {
                    if (parser?.depth == initialDepth) {
                        // Without any direct text, the status becomes "error".
                        return LastActivityResultIQ(status ?: "error", seconds)
                    }
                }
                else -> {}
            }
        }
    }
}
