/*
 * Carries one participant's affiliation change in a chat as an AFFILIATION_UPDATE entity, with the
 * participant's JID, optional nickname, the affiliation and an isOwn flag.
 */
package net.evvotec.sip.data.model.messaging.xmpp

import net.evvotec.sip.data.model.messaging.db.ChatSubType

class AffiliationChangeEntity(
    stanzaId: String,
    uid: String?,
    chatJid: String,
    time: Long,
    val participantJid: String,
    val nickname: String?,
    val affiliation: MUCAffiliationEx,
    val isOwn: Boolean
) : XmppEntity(time, stanzaId, uid, chatJid, ChatSubType.PRIVATE.isGroupChat) {

    override val type: IXmppEntity.Type
        get() = IXmppEntity.Type.AFFILIATION_UPDATE

    /**
     * Mutable after construction, but the group-chat flag already passed to XmppEntity always
     * comes from PRIVATE, not from this field.
     */
    var chatSubType = ChatSubType.PRIVATE
}
