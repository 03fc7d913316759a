/*
 * Holds one affiliation change in a chat as an immutable record that can stand wherever an
 * IDatabaseChatStanza is expected, for example as ChatEntry.lastMessage. The constructor copies
 * its nine arguments into read-only properties and stores affiliateUserJid under the interface
 * name participantJid. equals, hashCode and toString are written by hand over the same nine
 * properties, so two entries match only when every one of them matches.
 */
package net.evvotec.sip.data.model.messaging.db

class AffiliationUpdateEntry : IDatabaseChatStanza {
    override val stanzaId: String
    override val time: Long

    override val participantJid: String?

    val changedByJid: String?
    override val chatSubType: ChatSubType
    val isCurrentUser: Boolean

    val uid: String?
    override val chatJid: String
    val affiliationObject: AffiliationObject

    constructor(
        stanzaId: String,
        uid: String?,
        chatJid: String,
        time: Long,
        affiliateUserJid: String?,
        changedByJid: String?,
        affiliationObject: AffiliationObject,
        chatSubType: ChatSubType,
        isCurrentUser: Boolean
    ) {
        this.stanzaId = stanzaId
        this.uid = uid
        this.chatJid = chatJid
        this.time = time
        // The argument name differs from the property: the changed user's JID is exposed only as
        // participantJid, which is the name equals, hashCode and toString use.
        participantJid = affiliateUserJid
        this.changedByJid = changedByJid
        this.affiliationObject = affiliationObject
        this.chatSubType = chatSubType
        this.isCurrentUser = isCurrentUser
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AffiliationUpdateEntry) return false

        if (stanzaId != other.stanzaId) return false
        if (uid != other.uid) return false
        if (chatJid != other.chatJid) return false
        if (time != other.time) return false
        if (participantJid != other.participantJid) return false
        if (changedByJid != other.changedByJid) return false
        if (affiliationObject != other.affiliationObject) return false
        if (chatSubType != other.chatSubType) return false
        if (isCurrentUser != other.isCurrentUser) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stanzaId.hashCode()
        // Each step multiplies the running value by 31 before adding the next property, so the
        // same values in a different order give a different hash; a null uid, participantJid or
        // changedByJid adds 0.
        result = 31 * result + (uid?.hashCode() ?: 0)
        result = 31 * result + chatJid.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + (participantJid?.hashCode() ?: 0)
        result = 31 * result + (changedByJid?.hashCode() ?: 0)
        result = 31 * result + affiliationObject.hashCode()
        result = 31 * result + chatSubType.hashCode()
        result = 31 * result + isCurrentUser.hashCode()
        return result
    }

    override fun toString(): String {
        return "AffiliationUpdateEntry(stanzaId=$stanzaId, uid=$uid, chatJid=$chatJid, time=$time, participantJid=$participantJid, changedByJid=$changedByJid, affiliationObject=$affiliationObject, chatSubType=$chatSubType, isCurrentUser=$isCurrentUser)"
    }
}
