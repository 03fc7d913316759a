/*
 * Represents a chat event in which the subject or description changed. Its text comes from
 * ChatSubjectItemDecorator, fed with the new values, the direction and the name of the first
 * contact in the inherited contacts list. Equality and hash are both keyed on chatJid, id and
 * newSubject joined into one string. The companion copy builds a new item with chosen fields
 * overridden and the original's contacts added.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context

class ChatSubjectUpdateItem(
    timestamp: Long,
    id: String,
    uid: String?,
    chatJid: String,
    senderJid: String?,
    newSubject: String?,
    newDescription: String?,
    isIncoming: Boolean
) : ChatItem(timestamp, id, uid, chatJid) {

    val senderJid: String? = senderJid
    val newSubject: String? = newSubject
    val newDescription: String? = newDescription
    val isIncoming: Boolean = isIncoming

    /**
     * Type code 3, which differs from the 1 used by ChatMessageItem.
     */
    override val itemType: Int = 3

    override val actorJid: String?
        get() = senderJid

    /**
     * Sender and direction are ignored; only the new subject and description decide whether the
     * content is the same.
     */
    override fun isContentEqual(item: ChatItem): Boolean {
        return item is ChatSubjectUpdateItem
            && newSubject == item.newSubject
            && newDescription == item.newDescription
    }

    override fun buildText(context: Context): CharSequence {
        // The sender name is that of the first contact, or null when contacts is empty, which the
        // decorator handles.
        return ChatSubjectItemDecorator(newSubject, getFirstContact()?.name, newDescription, isIncoming).decorate(context, "")
    }

    override val isVisible: Boolean
        get() = isIncoming

    // Also matches a String whose hash equals this item's key hash
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ChatSubjectUpdateItem -> (chatJid + id + newSubject) == (other.chatJid + other.id + other.newSubject)
            is String -> other.hashCode() == hashCode()
            else -> false
        }
    }

    /**
     * Uses the same concatenated key as equals, so equal items hash alike; a null subject joins in
     * as the text "null".
     */
    override fun hashCode(): Int {
        return (chatJid + id + newSubject).hashCode()
    }

    override fun toString() = ("""
            [chatItem:${super.toString()},
            mSenderJid:$senderJid, 
            mIsIncoming:$isIncoming, 
            mNewSubject:$newSubject, 
            mNewDescription:$newDescription]
            """).trimIndent()

    companion object {
        // Each parameter defaults to the source item's value. The contacts are added after
        // construction so that buildText on the copy finds the same first contact name.
        fun copy(item: ChatSubjectUpdateItem,
                 id: String = item.id,
                 uid: String? = item.uid,
                 chatJid: String = item.chatJid,
                 timestamp: Long = item.timestamp,
                 senderJid: String? = item.senderJid,
                 isIncoming: Boolean = item.isIncoming,
                 newSubject: String? = item.newSubject,
                 newDescription: String? = item.newDescription
        ): ChatSubjectUpdateItem {
            return ChatSubjectUpdateItem(timestamp, id, uid, chatJid, senderJid, newSubject, newDescription, isIncoming).apply {
                contacts.addAll(item.contacts)
            }
        }
    }
}
