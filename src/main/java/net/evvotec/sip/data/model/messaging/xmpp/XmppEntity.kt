/*
 * Base for XMPP chat entities that carry time, stanza id, uid, chat JID and a group-chat flag.
 * Identity rests only on the concrete class, stanzaId and chatJid, so two objects for the same
 * message compare equal whatever their time or uid.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sipdata.utils.time.TimeUtils

abstract class XmppEntity(
    override var time: Long,
    val stanzaId: String,
    var uid: String?,
    val chatJid: String,
    val isGroupChat: Boolean
) : IXmppEntity {

    /**
     * Same class and matching stanzaId and chatJid count as equal; time and uid are ignored.
     */
    final override fun equals(other: Any?): Boolean =
        this === other || other is XmppEntity && javaClass == other.javaClass &&
            stanzaId == other.stanzaId && chatJid == other.chatJid

    /**
     * Hashes the joined stanzaId and chatJid, so equal entities hash alike, and changing time or
     * uid leaves the hash unchanged.
     */
    final override fun hashCode(): Int = "$stanzaId$chatJid".hashCode()

    override fun toString(): String {
        val formattedTime = TimeUtils.formatDateTimePrinted(time)
        return "[stanzaId:$stanzaId, uid:$uid, chatJid:$chatJid, time:$formattedTime, isGroupChat:$isGroupChat]"
    }
}
