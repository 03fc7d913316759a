/*
 * A software-version request IQ addressed to the given JID. The no-argument toXML serializes with
 * an empty XML environment, so no enclosing namespace is inherited.
 */
package net.evvotec.sip.data.datasource.xmpp.managers.version.elements

import androidx.compose.runtime.internal.StabilityInferred
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smackx.iqversion.packet.Version
import org.jxmpp.jid.Jid

@StabilityInferred(parameters = 0)
class GetVersionIQ(jid: Jid) : Version(jid) {

    override fun toXML(): CharSequence {
        return toXML(XmlEnvironment.EMPTY)
    }

}
