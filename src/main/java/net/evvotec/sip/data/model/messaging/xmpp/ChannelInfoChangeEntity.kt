/*
 * Describes a change of a chat's name, description, privacy text or public flag, reported as a
 * SUBJECT_UPDATE entity. The group-chat flag passed to XmppEntity comes from PRIVATE, matching the
 * fixed chatSubType.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.data.model.messaging.db.ChatSubType

class ChannelInfoChangeEntity(
    time: Long,
    stanzaId: String,
    uid: String?,
    chatJid: String,
    val name: String?,
    val description: String?,
    val privacy: String?,
    val isPublic: Boolean
) : XmppEntity(time, stanzaId, uid, chatJid, ChatSubType.PRIVATE.isGroupChat) {

    val chatSubType = ChatSubType.PRIVATE

    override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.SUBJECT_UPDATE


}
