/*
 * Holds the stored state of one chat: identity, display text, flags, timestamps, counters,
 * participants and draft. Instances are made only through the nested Builder. Its constructor
 * fixes chatJid and sub type, and every other field starts at null, false, zero or an empty list
 * and can be set before the builder is passed to the ChatEntry constructor, which copies each
 * value once. Equality and hashing cover only a subset of the fields.
 */
package net.evvotec.sip.data.model.messaging.db

/**
 * Takes a snapshot of the builder in init, so reassigning a builder property afterwards does not
 * change this entry.
 */
class ChatEntry(builder: Builder) {
    val chatJid: String

    val chatSubType: ChatSubType

    val name: String?

    val description: String?
    val isPinned: Boolean
    val isMuted: Boolean

    val isHidden: Boolean
    val mentionTimeStamp: Long
    val lastReadTimeStamp: Long

    val lastPreloadTime: String?

    val lastMessage: IDatabaseChatStanza?
    val createdTime: Long
    val lastMessageTime: Long
    val lastUpdateTime: Long
    val lastReadTime: Long
    val unreadCount: Int
    val pinTime: Long

    val participants: List<Any?>

    val draftText: String?
    val reactionsTag: Long

    init {
        chatJid = builder.chatJid
        chatSubType = builder.chatSubType
        name = builder.name
        description = builder.description
        isPinned = builder.isPinned
        isMuted = builder.isMuted
        isHidden = builder.isHidden
        mentionTimeStamp = builder.mentionTimeStamp
        lastReadTimeStamp = builder.lastReadTimeStamp
        lastPreloadTime = builder.lastPreloadTime
        lastMessage = builder.lastMessage
        createdTime = builder.createdTime
        lastMessageTime = builder.lastMessageTime
        lastUpdateTime = builder.lastUpdateTime
        lastReadTime = builder.lastReadTime
        unreadCount = builder.unreadCount
        pinTime = builder.pinTime
        participants = builder.participants
        draftText = builder.draftText
        reactionsTag = builder.reactionsTag
    }

    /**
     * Compares chatJid, sub type, name, description, the three flags and the six timestamps. It
     * ignores unreadCount, pinTime, participants, draftText and reactionsTag, so two entries that
     * differ only in unreadCount, say 0 versus 5, are equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ChatEntry
        if (chatJid != that.chatJid) return false
        if (chatSubType != that.chatSubType) return false
        if (name != that.name) return false
        if (description != that.description) return false
        if (isPinned != that.isPinned) return false
        if (isMuted != that.isMuted) return false
        if (isHidden != that.isHidden) return false
        if (mentionTimeStamp != that.mentionTimeStamp) return false
        if (lastReadTimeStamp != that.lastReadTimeStamp) return false
        if (lastPreloadTime != that.lastPreloadTime) return false
        if (lastMessage != that.lastMessage) return false
        if (createdTime != that.createdTime) return false
        if (lastMessageTime != that.lastMessageTime) return false
        return if (lastUpdateTime != that.lastUpdateTime) false else lastReadTime == that.lastReadTime
    }

    /**
     * Hashes exactly the fields equals compares, in the same order, so equal entries get equal
     * hashes; the nullable name, description, lastPreloadTime and lastMessage go through Kotlin's
     * nullable hashCode, which gives 0 for null.
     */
    override fun hashCode(): Int {
        var result = chatJid.hashCode()
        result = 31 * result + chatSubType.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + isPinned.hashCode()
        result = 31 * result + isMuted.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + mentionTimeStamp.hashCode()
        result = 31 * result + lastReadTimeStamp.hashCode()
        result = 31 * result + lastPreloadTime.hashCode()
        result = 31 * result + lastMessage.hashCode()
        result = 31 * result + createdTime.hashCode()
        result = 31 * result + lastMessageTime.hashCode()
        result = 31 * result + lastUpdateTime.hashCode()
        result = 31 * result + lastReadTime.hashCode()
        return result
    }

    /**
     * Mutable holder for the constructor arguments; only chatJid and chatSubType are fixed at
     * creation, so the rest can be filled field by field before ChatEntry reads them once.
     */
    class Builder(chatJid: String, subType: ChatSubType) {
        val chatJid: String

        val chatSubType: ChatSubType

        var name: String? = null

        var description: String? = null
        var isPinned = false
        var isMuted = false

        var isHidden = false
        var mentionTimeStamp: Long = 0
        var lastReadTimeStamp: Long = 0

        var lastPreloadTime: String? = null

        var lastMessage: IDatabaseChatStanza? = null
        var createdTime: Long = 0
        var lastMessageTime: Long = 0
        var lastUpdateTime: Long = 0
        var lastReadTime: Long = 0
        var unreadCount = 0
        var pinTime: Long = 0

        var participants: List<Any?> = emptyList()

        var draftText: String? = null
        var reactionsTag: Long = 0

        init {
            this.chatJid = chatJid
            this.chatSubType = subType
        }
    }
}
