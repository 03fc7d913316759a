/*
 * Turns a reply IQ into a GetPsnIQResult by walking pull-parser events from the IQ's own depth and
 * keeping the text of a "note" child. Parsing stops at the IQ's closing tag. A null parser, or an
 * event stream that ends before that tag, yields a result with an empty string.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.presence.providers

import androidx.compose.runtime.internal.StabilityInferred
import net.evvotec.sip.data.datasource.xmpp.managers.presence.elements.GetPsnIQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser

@StabilityInferred(parameters = 0)
class GetPsnIQProvider : IQProvider<GetPsnIQResult>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): GetPsnIQResult {
        if (parser != null) {
            var heading = ""
            while (parser.depth >= initialDepth) {
                val parserEvent = parser.next()
                if (parserEvent == XmlPullParser.Event.START_ELEMENT) {
                    when (parser.name) {
                        "note" -> {
                            // nextText reads up to the note's end tag, so if several notes appear
                            // the last one wins.
                            heading = parser.nextText()
                        }
                    }
                } else if (parserEvent == XmlPullParser.Event.END_ELEMENT) {
                    if (parser.depth == initialDepth) return GetPsnIQResult(heading)
                }
            }
        }
        return GetPsnIQResult("")
    }
}
