/*
 * Turns a reply IQ into a SetPssResultIQ holding the text of its "command" child, read by walking
 * pull-parser events until the IQ's own closing tag.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.providers

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.SetPssResultIQ
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

@StabilityInferred(parameters = 0)
class SetPssIQProvider : IQProvider<SetPssResultIQ>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): SetPssResultIQ {
        // Stays empty when the parser is null or no command element appears, so callers get an
        // empty status rather than null.
        var status = ""
        if (parser != null) {
            var done = false
            while (parser.depth >= initialDepth && !done) {
                val parserEvent = parser.next()
                if (parserEvent == XmlPullParser.Event.START_ELEMENT) {
                    when (parser.name) {
                        "command" -> {
                            status = parser.nextText()
                        }
                    }
                } else if (parserEvent == XmlPullParser.Event.END_ELEMENT) {
                    // An end tag at the starting depth is the IQ's own close, so the loop stops
                    // with the parser on that tag.
                    if (parser.depth == initialDepth) done = true
                }
            }
        }
        return SetPssResultIQ(status)
    }
}
