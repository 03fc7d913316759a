/*
 * Maps a Smack stanza to an AppFeature.Xmpp value. An IQ is classified by the namespace of its
 * child element, a Message or Presence by its type alone, and any other stanza by nothing.
 */
package net.evvotec.sip.data.datasource.xmpp

import net.evvotec.sipdata.utils.log.AppFeature

import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza

object XmppLogFeatureProvider {

    /**
     * Namespaces must match exactly. ips:xmpp:mam:2 gives IQ.Mam, but ips:xmpp:mam:3, an unlisted
     * namespace or a null one falls to the generic AppFeature.Xmpp.IQ. A stanza that is not an IQ,
     * Message or Presence returns null.
     */
    fun getFeatureForStanza(stanza: Stanza): AppFeature.Xmpp? {
        return when (stanza) {
            is IQ -> when (stanza.childElementNamespace) {
                "ips:xmpp:psn" -> AppFeature.Xmpp.IQ.Psn
                "ips:xmpp:pss" -> AppFeature.Xmpp.IQ.Pss
                "ips:xmpp:rw" -> AppFeature.Xmpp.IQ.Roster
                "ips:xmpp:recent:3" -> AppFeature.Xmpp.IQ.Recent
                "ips:xmpp:mam:2" -> AppFeature.Xmpp.IQ.Mam
                "ips:xmpp:last" -> AppFeature.Xmpp.IQ.LastActivity
                "ips:xmpp:mute" -> AppFeature.Xmpp.IQ.Mute
                "ips:xmpp:groups:1" -> AppFeature.Xmpp.IQ.CompanySms
                "ips:xmpp:reactions:1" -> AppFeature.Xmpp.IQ.Reactions
                "ips:xmpp:channel:1" -> AppFeature.Xmpp.IQ.Channel
                "ips:xmpp:federation:3" -> AppFeature.Xmpp.IQ.Federations
                "urn:xmpp:ping" -> AppFeature.Xmpp.IQ.Ping
                else -> AppFeature.Xmpp.IQ
            }

            is Message -> AppFeature.Xmpp.Message

            is Presence -> AppFeature.Xmpp.Presence

            else -> null
        }
    }
}
