/*
 * Chat message model holding sender, body, attachment, reply, edit/remove updates, formatting ops,
 * mentions and reactions. `isRemoved`, `latestUpdateVersion` and `mentionIdentities` are
 * recomputed from `messageUpdates` and `formatDeltaOps` on every access. One constructor takes
 * `userJid` and `resource` directly. The other parses a full jid and also accepts plain and HTML
 * text. Parcelling writes a fixed subset of fields in a fixed order that the Parcel constructor
 * reads back, and ordering is newest-first through IChatStanza.
 */
package net.evvotec.sip.domain.model.messaging

import android.os.Parcel
import android.os.Parcelable

import net.evvotec.sip.data.model.messaging.db.ChatSubType
import net.evvotec.sip.data.model.messaging.xmpp.ParsedJid
import net.evvotec.sip.domain.model.delta.DeltaOp
import net.evvotec.sip.domain.model.delta.DeltaOpAttribute
import net.evvotec.sip.domain.model.messaging.attachments.MessageAttachment

class Message : IChatStanza, Parcelable {

    val uid: String?

    val chatJid: String

    override val id: String

    override val timestamp: Long

    val userJid: String

    val resource: String?

    val body: String

    val isRead: Boolean

    var chatSubType: ChatSubType

    val messageSubType: MessageSubType

    val attachment: MessageAttachment?

    val reply: MessageReply?

    val messageUpdates: Collection<MessageUpdate>

    // The update with the highest version decides whether the message is removed
    val isRemoved: Boolean
        get() {
            // This local shadows the property of the same name and starts at 0, so updates whose
            // version is 0 or less never change the result.
            var latestUpdateVersion = 0
            // Example: updates [Removed v1, Edited v3, Removed v2] give true at v1, false at v3,
            // and v2 is skipped because 3 >= 2, so the result is false.
            return messageUpdates.fold(false) { removed, update ->
                val version = update.version
                // On a tie with the highest version seen so far, the earlier update in iteration
                // order wins.
                if (latestUpdateVersion >= version) {
                    removed
                } else {
                    latestUpdateVersion = version
                    when (update) {
                        is MessageRemoved -> true
                        is MessageEdited -> false
                        else -> removed
                    }
                }
            }
        }

    /**
     * Evaluates to 0 when there are no updates.
     */
    val latestUpdateVersion: Int
        get() = messageUpdates.fold(0) { latest, update -> maxOf(latest, update.version) }

    val formatDeltaOps: List<DeltaOp>
    /**
     * Collects the user identity of each Mention attribute across all ops in order, keeping
     * duplicates.
     */
    val mentionIdentities: List<String>
        get() = formatDeltaOps.asSequence()
            .map { it.attributes }
            .flatten()
            .filterIsInstance<DeltaOpAttribute.Mention>()
            .map { it.userIdentity }
            .toList()

    var mentions: List<MessageMention?>

    val isVisible: Boolean

    val reactions: List<Reaction>

    var plainText: String

    var htmlText: String

    constructor(
        uid: String?,
        chatJid: String,
        id: String,
        timestamp: Long,
        userJid: String,
        resource: String?,
        body: String,
        isRead: Boolean,
        chatSubType: ChatSubType,
        messageSubType: MessageSubType,
        attachment: MessageAttachment? = null,
        reply: MessageReply? = null,
        messageUpdates: Collection<MessageUpdate> = emptyList(),
        formatDeltaOps: List<DeltaOp> = emptyList(),
        mentions: List<MessageMention?> = emptyList(),
        isVisible: Boolean = true,
        reactions: List<Reaction> = arrayListOf()
    ) {
        this.uid = uid
        this.chatJid = chatJid
        this.id = id
        this.timestamp = timestamp
        this.userJid = userJid
        this.resource = resource
        this.body = body
        this.isRead = isRead
        this.chatSubType = chatSubType
        this.messageSubType = messageSubType
        this.attachment = attachment
        this.reply = reply
        this.messageUpdates = messageUpdates
        this.formatDeltaOps = formatDeltaOps
        this.mentions = mentions
        this.isVisible = isVisible
        this.reactions = reactions
        // This constructor always starts the plain and HTML texts empty.
        plainText = ""
        htmlText = ""
    }


    constructor(
        uid: String?,
        chatJid: String,
        id: String,
        timestamp: Long,
        jid: String?,
        body: String,
        isRead: Boolean,
        chatSubType: ChatSubType,
        messageSubType: MessageSubType,
        attachment: MessageAttachment? = null,
        reply: MessageReply? = null,
        messageUpdates: Collection<MessageUpdate> = emptyList(),
        formatDeltaOps: List<DeltaOp> = emptyList(),
        mentions: List<MessageMention?> = emptyList(),
        isVisible: Boolean = true,
        reactions: List<Reaction> = arrayListOf(),
        plainText: String = "",
        htmlText: String = ""
    ) {
        this.uid = uid
        this.chatJid = chatJid
        this.id = id
        this.timestamp = timestamp
        this.body = body
        this.isRead = isRead
        this.chatSubType = chatSubType
        this.messageSubType = messageSubType
        this.attachment = attachment
        this.reply = reply
        this.messageUpdates = messageUpdates
        this.formatDeltaOps = formatDeltaOps
        this.mentions = mentions
        this.isVisible = isVisible
        this.reactions = reactions
        this.plainText = plainText
        this.htmlText = htmlText
        // A null or blank jid leaves an empty `userJid` and a null resource.
        if (jid.isNullOrBlank()) {
            this.userJid = ""
            this.resource = null
        } else {
            val parsedJid = ParsedJid(jid)
            // `userJid` takes the parsed domain, or an empty string when the domain is null.
            this.userJid = parsedJid.domain ?: ""
            this.resource = parsedJid.resource
        }
    }

    override fun compareByTimestamp(other: IChatStanza): Int =
        super.compareByTimestamp(other)

    /**
     * Reads fields in exactly the order `writeToParcel` writes them; any change to one needs the
     * same change to the other.
     */
    constructor(parcel: Parcel) {
        uid = parcel.readString()
        // Null strings become empty here, except `uid` and `resource`, which stay nullable.
        chatJid = parcel.readString() ?: ""
        id = parcel.readString() ?: ""
        timestamp = parcel.readLong()
        userJid = parcel.readString() ?: ""
        resource = parcel.readString()
        body = parcel.readString() ?: ""
        plainText = parcel.readString() ?: ""
        htmlText = parcel.readString() ?: ""
        isRead = parcel.readByte().toInt() != 0
        // Enums are restored by ordinal, so reordering ChatSubType or MessageSubType constants
        // changes what parcelled values decode to, and an index out of range throws.
        chatSubType = ChatSubType.values()[parcel.readInt()]
        messageSubType = MessageSubType.values()[parcel.readInt()]
        attachment = parcel.readParcelable(MessageAttachment::class.java.classLoader)
        reply = parcel.readParcelable(MessageReply::class.java.classLoader)
        reactions =
            parcel.readParcelableArray(Reaction::class.java.classLoader)?.map { it as Reaction }
                ?: emptyList()
        // These three are not parcelled, so after a round trip `isRemoved` is false,
        // `latestUpdateVersion` is 0 and `mentionIdentities` is empty.
        formatDeltaOps = emptyList()
        messageUpdates = emptyList()
        mentions = emptyList()
        isVisible = parcel.readByte().toInt() != 0
    }

    /**
     * Two messages with equal timestamps compare as 0, regardless of id.
     */
    override fun compareTo(other: IChatStanza): Int =
        super.compareByTimestamp(other)

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message = Message(parcel)

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeString(chatJid)
        parcel.writeString(id)
        parcel.writeLong(timestamp)
        parcel.writeString(userJid)
        parcel.writeString(resource)
        parcel.writeString(body)
        parcel.writeString(plainText)
        parcel.writeString(htmlText)
        parcel.writeByte(if (isRead) 1 else 0)
        // Written as ordinals to match the index lookup in the Parcel constructor.
        parcel.writeInt(chatSubType.ordinal)
        parcel.writeInt(messageSubType.ordinal)
        parcel.writeParcelable(attachment, flags)
        parcel.writeParcelable(reply, flags)
        // The reactions list is written as an array and read back with a cast to Reaction per
        // element.
        parcel.writeParcelableArray(reactions.toTypedArray(), flags)
        parcel.writeByte(if (isVisible) 1 else 0)
    }

}
