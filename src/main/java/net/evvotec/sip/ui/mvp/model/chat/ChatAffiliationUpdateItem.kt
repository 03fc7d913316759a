/*
 * Chat list item for a membership change. Callers fill the mutable fields and the inherited
 * contacts before the first render, because ChatItem caches the text buildText produces. buildText
 * passes the contact names, with null names dropped, to AffiliationUpdateDecorator.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class ChatAffiliationUpdateItem(
    timestamp: Long,
    id: String,
    uid: String?,
    chatJid: String
) : ChatItem(timestamp, id, uid, chatJid) {

    val affiliatedJids = mutableSetOf<String>()
    var isGroupChat = false
    var isAdded: Boolean = false
    var isCurrentUser = false
    var userName: String? = null
    var contact: UiChatContact? = null

    override fun buildText(context: Context): CharSequence {
        // The change counts as self-performed (joined or left) when the first affiliated JID
        // equals userName.
        val decorator = AffiliationUpdateDecorator(
            contacts.mapNotNullTo(ArrayList()) { it.name },
            itemType == 4,
            contact?.name,
            actorJid.equals(userName),
            isCurrentUser,
            isGroupChat
        )
        return decorator.decorate(context, "")
    }

    // 4: participants added, 5: participants removed
    override val itemType: Int
        get() = if (isAdded) 4 else 5

    /**
     * mutableSetOf keeps insertion order, so the actor is the first JID added; an empty set gives
     * null.
     */
    override val actorJid: String?
        get() = if (affiliatedJids.size > 0) affiliatedJids.first() else null

    /**
     * Only the fields of this subclass are compared here; base fields such as id and timestamp
     * take part only through equals.
     */
    override fun isContentEqual(item: ChatItem): Boolean {
        return item is ChatAffiliationUpdateItem &&
                isCurrentUser == item.isCurrentUser &&
                isAdded == item.isAdded &&
                userName == item.userName &&
                contact == item.contact &&
                isGroupChat == item.isGroupChat &&
                affiliatedJids == item.affiliatedJids
    }

    override fun toString(): String {
        return StringBuilder("[chatItem:")
            .append(super.toString())
            .append(",\nisCurrentUser:").append(isCurrentUser)
            .append(", isAdded:").append(isAdded)
            .append("]").toString()
    }
}
