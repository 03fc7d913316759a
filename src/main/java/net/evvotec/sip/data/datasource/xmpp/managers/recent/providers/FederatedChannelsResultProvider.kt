/*
 * Parses a federated-channels IQ result into a FederatedChannelsIQResult holding the text of each
 * federated_room element found below the IQ element. The parser is walked event by event from the
 * IQ's opening tag to its closing tag at the starting depth. A null parser makes parsing fail with
 * an XmlPullParserException.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.recent.providers

import net.evvotec.sip.data.datasource.xmpp.managers.recent.elements.FederatedChannelsIQResult
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.provider.IQProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException

class FederatedChannelsResultProvider : IQProvider<FederatedChannelsIQResult>() {

    override fun parse(
        parser: XmlPullParser?,
        initialDepth: Int,
        xmlEnvironment: XmlEnvironment?
    ): FederatedChannelsIQResult {
        val response = parser?.let {
            val jids = ArrayList<String>()
            var result: FederatedChannelsIQResult? = null
            while (true) {
                // If the parser is found above the starting depth, the IQ's closing tag was never
                // matched, and the empty result is returned instead of the jids gathered so far.
                if (it.depth < initialDepth) {
                    result = FederatedChannelsIQResult.EMPTY
                    break
                }
                val event = it.next()
                when (event) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        if (it.name == "federated_room") {
                            val jid = it.nextText()
                            // Blank texts are dropped, so `<federated_room> </federated_room>`
                            // adds nothing, and elements with other names are passed over.
                            if (jid.isNotBlank()) jids.add(jid)
                        }
                    }

                    XmlPullParser.Event.END_ELEMENT -> {
                        if (it.depth == initialDepth) {
                            result = FederatedChannelsIQResult(jids)
                            break
                        }
                    }

                    else -> {}
                }
            }
            result
        }
        // Only a null parser leaves response null, because the loop sets result before each break.
        return response ?: throw XmlPullParserException("Federated channels response parsing error")
    }

}
