/*
 * Helpers shared by the XMPP mappers. They read a message's time from its delay element, or else
 * from the server stanza id, and turn a sender JID into the bare JID string stored for it.
 */
package net.evvotec.sip.data.model.messaging.mapper

import java.util.Date
import java.util.concurrent.TimeUnit
import net.evvotec.sip.data.datasource.xmpp.managers.archive.elements.ArchivedExtension
import net.evvotec.sip.utils.messaging.JidUtils
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smackx.delay.packet.DelayInformation
import org.jivesoftware.smackx.sid.element.StanzaIdElement
import org.jxmpp.JxmppContext
import org.jxmpp.jid.Jid
import org.jxmpp.jid.impl.JidCreate
import org.jxmpp.jid.impl.LocalAndDomainpartJid
import org.jxmpp.jid.parts.Localpart
import org.jxmpp.stringprep.XmppStringprepException

/**
 * A delay element wins. Otherwise the server stanza id is read as microseconds, so "1500000"
 * becomes 1500 ms. A non-numeric id makes toLong throw NumberFormatException.
 */
fun Message.getDelayInformation(): DelayInformation? {
    return getExtensionElement("delay", "urn:xmpp:delay") as? DelayInformation
        ?: getServerStanzaId()?.let { DelayInformation(Date(TimeUnit.MICROSECONDS.toMillis(it.toLong()))) }
}

/**
 * Returns the given timestamp when the receiver or its stamp is null.
 */
inline fun DelayInformation?.resolveTimestamp(timestamp: Long): Long = this?.stamp?.time ?: timestamp

/**
 * When a stanza carries both elements, the stanza-id element wins over the archived one.
 */
internal fun Stanza.getServerStanzaId(): String? {
    return (getExtensionElement("stanza-id", "urn:xmpp:sid:0") as? StanzaIdElement)?.id
        ?: (getExtensionElement("archived", "urn:xmpp:mam:tmp") as? ArchivedExtension)?.id
}

/**
 * With shouldPreserveResource, the resource carries the sender. It is used as is if it parses as a
 * bare JID. Otherwise it becomes a localpart under the domain of from, and the raw resource string
 * is returned when from is null or that parse also fails. Without the flag, the !! throws if
 * JidUtils returns null.
 */
internal fun resolveFromJid(fromJid: Jid, from: String?, shouldPreserveResource: Boolean): String {
    return if (shouldPreserveResource) {
        val localpart = fromJid.resourceOrEmpty.toString()
        try {
            JidCreate.entityBareFrom(localpart).toString()
        } catch (e: XmppStringprepException) {
            try {
                val jidBefore = JidCreate.domainBareFrom(from ?: return localpart)
                val jid = JidCreate.entityBareFrom(
                    Localpart.from(localpart, JxmppContext.getDefaultContext()),
                    jidBefore.domain
                )
                jid.toString()
            } catch (e: XmppStringprepException) {
                localpart
            }
        }
    } else {
        JidUtils.getBareJidString(fromJid)!!
    }
}
